package com.example.sdk.config;

import android.text.TextUtils;

/**
 * SDK-wide switches.
 */
public class Constances {
    /**
     * Turns on body logging of the SDK's HTTP client.
     */
    public static boolean DEBUG = false;

    /**
     * Name of the setting (a system property) that points every request of the app at another
     * server, for example the loopback backend: "http://127.0.0.1:8089". The same setting is read
     * by basiclib's EasyHttp.
     */
    public static final String BACKEND_URL_PROPERTY = "webtv.backend";

    /**
     * Returns the server the SDK talks to: the configured backend when the setting is present,
     * otherwise the given default.
     */
    public static String serverUrl(String defaultUrl) {
        String configured = System.getProperty(BACKEND_URL_PROPERTY);
        if (TextUtils.isEmpty(configured)) {
            return defaultUrl;
        }
        return configured.endsWith("/") ? configured : configured + "/";
    }
}
