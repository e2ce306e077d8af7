/*
 * Holds one comment as a Serializable bean built through its single four-argument constructor,
 * which fills content, createDate, userLogo and userNickName; the remaining fields are filled
 * afterwards through setters.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

/**
 * With only the four-argument constructor declared there is no no-arg constructor, so any code
 * that creates instances must call it with those four values; nulls are accepted and stored as
 * given.
 */
public class ShortVideoCommentBean implements Serializable {

    /**
     * id and siteId read as 0, and status, username, modifyDate and workId as null, until their
     * setters run.
     */
    private int id;
    private int siteId;
    private String status;
    private String username;
    private String content;
    private String createDate;
    private String modifyDate;
    private String userLogo;
    private String userNickName;
    /**
     * workId is a String here while the other ids are ints; values are stored without conversion.
     */
    private String workId;

    public ShortVideoCommentBean(String content, String createDate, String userLogo, String userNickName) {
        this.content = content;
        this.createDate = createDate;
        this.userLogo = userLogo;
        this.userNickName = userNickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUsername() {
        return username;
    }

    public String getWorkId() {
        return workId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
