package com.example.sdk.http.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters for NetServer.postRequest, kept in the order they were put.
 */
public class Params {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> getMap() {
        return values;
    }
}
