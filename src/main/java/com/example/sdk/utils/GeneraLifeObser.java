package com.example.sdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the life state of request owners by tag. A loader checks isAlive(tag) before it hands a
 * result to its callback, so results for an owner that has gone away are dropped.
 */
public class GeneraLifeObser {
    public static final int STATE_DESTROYED = 0;

    private static final Map<String, Integer> states = new ConcurrentHashMap<>();

    /**
     * Records the state of the owner registered under tag; registering again replaces it.
     */
    public static void register(String tag, int state) {
        if (TextUtils.isEmpty(tag)) return;
        states.put(tag, state);
    }

    /**
     * True while an owner is registered under tag and not destroyed.
     */
    public static boolean isAlive(String tag) {
        if (TextUtils.isEmpty(tag)) return false;
        Integer state = states.get(tag);
        return state != null && state != STATE_DESTROYED;
    }
}
