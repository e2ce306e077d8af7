/*
 * Minimal request service: a connectivity check, GET and POST with a callback, and the Android
 * Context it uses.
 */
package com.example.sdk.http.utils;

import android.content.Context;

import com.example.sdk.http.bean.Params;

public interface NetServer {

    boolean isConnected();

    <T> void request(String urls, INetCallback<T> callback);

    <T> void postRequest(String urls, Params params, INetCallback<T> callback);

    void setContext(Context context);
}
