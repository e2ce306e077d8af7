package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;

/**
 * The token the server hands out for this device at start.
 */
public class TokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
