/*
 * Declares a string-keyed object cache with put, get, presence check, removal and clearing.
 */
package com.elledor.webtv.commonlib.utils.cache;

/**
 * @description cache
 */
public interface ICache {

    void put(String key, Object value);

    Object get(String key);

    boolean contains(String key);

    void remove(String key);

    void clear();
}
