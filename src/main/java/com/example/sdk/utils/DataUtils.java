package com.example.sdk.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request data into HTTP bodies.
 */
public class DataUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    /**
     * The map as a JSON body; nested maps become nested objects.
     */
    public static RequestBody toRequestBody(Map<String, Object> map) {
        return RequestBody.create(JSON, gson.toJson(map));
    }
}
