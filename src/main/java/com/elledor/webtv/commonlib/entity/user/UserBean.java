package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

/**
 * The result of a login: the user name and the login token.
 */
public class UserBean implements Serializable {
    private String username;
    private String token;//登录token

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
