/*
 * Serializable user record with ten private fields and a plain getter and setter for each. siteId
 * is an int here, so unset it reads 0, while every string reads null until set.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

public class WXUser implements Serializable {

    private String code;
    private String email;
    private String inviteCode;
    private String logo;
    private String nickName;
    /**
     * The field is spelled openid and its accessors getOpenid and setOpenid; the setter's
     * parameter name openId does not change which field is stored.
     */
    private String openid;
    private String sex;
    /**
     * An int, unlike the String siteId of UserInfoBean, so moving a value between the two needs a
     * conversion.
     */
    private int siteId;
    private String telphone;
    private String username;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openId) {
        this.openid = openId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
