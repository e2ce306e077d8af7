/*
 * Keeps app-wide settings in one shared, unsynchronized in-memory HashMap, written with put and
 * read by key as raw objects or strings.
 */
package com.elledor.webtv.commonlib.utils.config;

import java.util.HashMap;

public class AppConfigUtil {

    private static AppConfigUtil instance = new AppConfigUtil();

    private HashMap<String,Object> configMap;

    public AppConfigUtil() {
        super();
        configMap = new HashMap<>();
    }

    public static AppConfigUtil getInstance(){
        return instance;
    }

    public Object get(String key){
        return configMap.get(key);
    }

    //部分调用方用的名字，与 get 相同
    public Object getConfig(String key){
        return configMap.get(key);
    }

    public String getString(String key){
        Object value = configMap.get(key);
        // Missing keys and stored nulls both give null; other values give toString, so Integer 3
        // reads "3".
        return value == null ? null : value.toString();
    }

    public HashMap<String, Object> getConfigMap() {
        return configMap;
    }

    public void put(String key,Object value){
        configMap.put(key, value);
    }
}
