/*
 * Serializable holder of a boolean exist, an int userExist and a username. The fields are public
 * and also have getters and setters, so callers may read or write them either way.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

public class LoginFirstBean implements Serializable {

    public boolean exist;
    public int userExist;
    public String username;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getUserExist() {
        return userExist;
    }

    public void setUserExist(int userExist) {
        this.userExist = userExist;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
