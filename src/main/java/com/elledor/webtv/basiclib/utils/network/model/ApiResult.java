package com.elledor.webtv.basiclib.utils.network.model;

/**
 * The backend's reply envelope: code 200 means success, message explains a failure and data holds
 * the payload.
 */
public class ApiResult<T> {
    public static final int CODE_OK = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
