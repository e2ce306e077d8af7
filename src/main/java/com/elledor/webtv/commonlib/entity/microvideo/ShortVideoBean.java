/*
 * Holds one short-video work as a mutable Serializable bean: counters and ids as ints, dates, text
 * and URLs as Strings, ranking positions as three ints and an embedded list of
 * ShortVideoCommentBean entries. Every accessor reads or writes its field directly with no
 * validation, so values that look derived, such as commentNumber, are never recomputed from the
 * data beside them.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoBean implements Serializable {

    /**
     * Unset int fields, including activityId, tagId and siteId, read as 0, so 0 cannot be told
     * apart from a missing value.
     */
    private int activityId;
    /**
     * Stored separately from commentList and not updated when that list changes, so the two can
     * disagree, for example commentNumber 12 with a three-entry list.
     */
    private int commentNumber;
    private String createDate;
    private int hitCount;
    private int id;
    private String info;
    /**
     * An int, not a boolean; whatever number is set is returned unchanged.
     */
    private int isLike;
    private String logo;
    private int mark;
    private String modifyDate;
    /**
     * nickname and username sit beside userNickName; the class keeps no link between them and each
     * must be set on its own.
     */
    private String nickname;
    private int score;
    private int shareCount;
    private int siteId;
    private String status;
    private int tagId;
    private String tagName;
    private int thumbsCount;
    /**
     * raterMark is a String while mark and score are ints; none of them is derived from another.
     */
    private String raterMark;
    private String title;
    private String userLogo;
    private String userNickName;
    private String username;
    /**
     * videoUrl is returned exactly as set; no format check is applied.
     */
    private String videoUrl;
    /**
     * The accessors for dRanking, wRanking and mRanking append the field name unchanged after get
     * or set, as getdRanking and setwRanking, rather than capitalising its first letter.
     */
    private int dRanking;
    private int wRanking;
    private int mRanking;
    /**
     * Null until setCommentList runs; the setter keeps the caller's list, so edits made to it
     * later are seen through getCommentList.
     */
    private List<ShortVideoCommentBean> commentList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getThumbsCount() {
        return thumbsCount;
    }

    public void setThumbsCount(int thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLogo() {
        return logo;
    }

    public int getMark() {
        return mark;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScore() {
        return score;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getRaterMark() {
        return raterMark;
    }

    public void setRaterMark(String raterMark) {
        this.raterMark = raterMark;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ShortVideoCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShortVideoCommentBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Returns 0 for a work whose daily ranking was never set.
     */
    public int getdRanking() {
        return dRanking;
    }

    public void setdRanking(int dRanking) {
        this.dRanking = dRanking;
    }

    public int getwRanking() {
        return wRanking;
    }

    public void setwRanking(int wRanking) {
        this.wRanking = wRanking;
    }

    public int getmRanking() {
        return mRanking;
    }

    public void setmRanking(int mRanking) {
        this.mRanking = mRanking;
    }
}
