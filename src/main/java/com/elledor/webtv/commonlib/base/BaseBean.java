/*
 * Generic response envelope carrying an int status code, a message string and a payload of type T,
 * with plain getters and setters; Serializable so a whole response can be stored or passed along.
 */
package com.elledor.webtv.commonlib.base;

import java.io.Serializable;

/**
 * 接口返回的统一外层结构：状态码、提示信息和数据体
 *
 * @param <T> data 的类型，由 JsonUser、JsonGather 等子类固定
 */
public class BaseBean<T> implements Serializable {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called or a deserializer fills it.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
