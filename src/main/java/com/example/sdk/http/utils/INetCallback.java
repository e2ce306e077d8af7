/*
 * Lifecycle contract for one request: preparation, optional background work on the result, success
 * or error, and end, along with parse hints and request metadata.
 */
package com.example.sdk.http.utils;

import java.lang.reflect.Type;

public interface INetCallback<T> {
    /**
     * 未授权
     */
    int STATUS_UNAUTHORIZED = 401;
    int STATUS_30 = 30;
    int STATUS_31 = 31;
    int STATUS_32 = 32;

    void onPrepare();

    /**
     * 登录过期时后台拦截
     */
    boolean whenLoginExpiredBackGround();

    Class<T> getParseClass();

    Type getParseType();

    void setSome(Object some);

    void onError(Throwable exception, String msg);

    /**
     * 请求错误
     */
    void onError(Throwable exception, String msg, int errorCode);

    void onEnd();

    void onSuc(T result);

    T doInBackground(T result);

    void setIsTest(boolean isTest);

    void setRequestUrl(String requestUrls);
}
