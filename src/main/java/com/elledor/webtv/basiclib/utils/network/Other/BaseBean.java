package com.elledor.webtv.basiclib.utils.network.Other;

/**
 * Reply envelope of the record endpoints: code 200 means success, message explains a failure and
 * data holds the payload.
 */
public class BaseBean<T> {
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
