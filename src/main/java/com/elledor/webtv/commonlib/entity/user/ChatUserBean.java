/*
 * Holds a chat user's phone, nickname and logo as plain strings behind getters and setters;
 * nothing is checked or derived.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

/**
 * A user as shown in chat.
 */
public class ChatUserBean implements Serializable {
    private String telphone;
    private String nickName;
    /**
     * logo is kept as a bare string, and no format is enforced on it here.
     */
    private String logo;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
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
