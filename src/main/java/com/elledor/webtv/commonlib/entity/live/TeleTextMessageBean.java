/*
 * Mutable, Serializable holder for nine String properties, each read and written only through its
 * own getter and setter with no checks or conversion; nothing in the class links one field to
 * another.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until a setter
 * runs; code that builds one of these, by hand or through a reflective mapper, must cope with null
 * for any property it skips.
 */
public class TeleTextMessageBean implements Serializable {
    private String action;
    private String appId;
    private String code;
    private String logo;
    private String message;
    private String msgType;
    private String nickname;
    private String rid;
    private String username;

    public String getAction() {
        return action;
    }

    public String getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store null or empty strings unchanged, so getters can return either.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
