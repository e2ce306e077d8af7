package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

/**
 * The user on one side of an interaction message: the one who acted, or the one replied to.
 */
public class InteractionRelationBean implements Serializable {
    private String username;
    private String nickName;
    private String logo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
