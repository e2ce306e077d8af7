/*
 * Carries the detail data for one live room as a serializable pair: one MeetingMessage and a list
 * of Pictures. The two outer fields are private and reachable only through their getters and
 * setters, while both nested classes keep public fields beside their accessors. Nothing is copied
 * or checked: getImages hands back the same list object that setImages stored, and both outer
 * fields stay null until set.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 *  直播间详情数据
 */
public class MeetingRoomListBean implements Serializable {
    private MeetingMessage meetingMessage;
    /**
     * Holds the list reference as given, so later changes made through that list are visible
     * through getImages.
     */
    private List<Pictures> images;

    public List<Pictures> getImages() {
        return images;
    }

    public MeetingMessage getMeetingMessage() {
        return meetingMessage;
    }

    public void setImages(List<Pictures> images) {
        this.images = images;
    }

    public void setMeetingMessage(MeetingMessage meetingMessage) {
        this.meetingMessage = meetingMessage;
    }

    /**
     * 会议图片实体类
     */
    public class Pictures implements Serializable {
        /**
         * Pictures is a non-static inner class, so each instance needs an enclosing
         * MeetingRoomListBean to be created. Serializing a Pictures also writes that enclosing
         * object.
         */
        public int id;
        public int meetingId;
        public String url;
        public int contentId;
        /**
         * brokeNewsId is text, while the other ids in Pictures are ints.
         */
        public String brokeNewsId;

        public String getBrokeNewsId() {
            return brokeNewsId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getId() {
            return id;
        }

        public int getMeetingId() {
            return meetingId;
        }

        public String getUrl() {
            return url;
        }

        public void setBrokeNewsId(String brokeNewsId) {
            this.brokeNewsId = brokeNewsId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 会议消息列表实体类
     */
    public class MeetingMessage implements Serializable{
        /**
         * MeetingMessage is a non-static inner class, so it also needs an enclosing
         * MeetingRoomListBean. It stores one message: its text, creation and release times as
         * strings, author and reviewer names, avatar, and int codes for status, type and isManager
         * whose meanings are not set out here.
         */
        public String content;
        public String createTime;
        public int id;
        /**
         * isManager is an int, not a boolean, so which values mark a manager is decided by
         * whatever code fills it.
         */
        public int isManager;
        public String nickName;
        public String releaseTime;
        public String reviewName;
        public int status;
        public int streetId;
        public int type;
        public String userAvatar;
        public String userName;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsManager() {
            return isManager;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getReviewName() {
            return reviewName;
        }

        public int getStatus() {
            return status;
        }

        public int getStreetId() {
            return streetId;
        }

        public int getType() {
            return type;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setReviewName(String reviewName) {
            this.reviewName = reviewName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStreetId(int streetId) {
            this.streetId = streetId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


}
