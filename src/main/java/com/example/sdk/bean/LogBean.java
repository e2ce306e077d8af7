package com.example.sdk.bean;

import java.io.Serializable;

/**
 * Payload the log server returns for one uploaded log entry. The statistics callers only look at
 * whether the upload succeeded, so the fields are informational.
 */
public class LogBean implements Serializable {
    /**
     * Id the server gave the stored log entry.
     */
    private String id;
    /**
     * Log kind echoed back by the server (the "type" of the upload).
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
