package com.example.sdk.http.bean;

import java.io.Serializable;

/**
 * Envelope of the SDK server: a status "rs" (200 means success), an "error" text when it failed,
 * and the payload under "data".
 */
public class NetResponseObject<T> implements Serializable {
    public static final int RS_OK = 200;

    private int rs;
    private String error;
    private T data;

    /**
     * True when the server reports success.
     */
    public boolean isNetOk() {
        return rs == RS_OK;
    }

    /**
     * Hook run after a successful load, once the payload is final. Nothing to do by default.
     */
    public void whenSucdoOthers(NetResponseObject<T> response) {
    }

    public int getRs() {
        return rs;
    }

    public void setRs(int rs) {
        this.rs = rs;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
