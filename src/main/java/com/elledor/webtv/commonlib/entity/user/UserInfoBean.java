/*
 * Serializable user record made only of string fields, filled through a nine-argument constructor
 * or through setters. Most fields are public and also have getters and setters, while checked and
 * failReason are private. Every value, siteId included, is a String, and nothing is validated or
 * derived.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public String nickName;
    public String sex;
    public String telphone;
    public String siteId;
    public String logo;
    public String code;
    public String email;
    public String username;
    public String gmtModified;

    /**
     * The only constructor, so no no-argument form exists and new UserInfoBean() does not compile.
     * Arguments go by position: email and username come before code, unlike the field order, so
     * swapping them stores each value in the wrong field. inviteCode, checked and failReason are
     * not parameters and stay null until their setters run.
     */
    public UserInfoBean(String nickName, String sex, String telphone, String siteId, String logo, String email, String username, String code,String gmtModified) {
        this.nickName = nickName;
        this.sex = sex;
        this.telphone = telphone;
        this.siteId = siteId;
        this.logo = logo;
        this.code = code;
        this.email = email;
        this.username = username;
        this.gmtModified = gmtModified;
    }

    /**
     * Public like the constructor-filled fields, but set only through direct access or
     * setInviteCode.
     */
    public String inviteCode;
    /**
     * Private, unlike the fields above, so only getChecked and setChecked reach it.
     */
    private String checked;
    private String failReason;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }
}
