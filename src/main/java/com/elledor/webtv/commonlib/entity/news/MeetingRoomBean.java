/*
 * Serializable record for one meeting room. It holds the room's id, name, creation time, site and
 * street, a message rule code and a catalog id. Each value is a public field with a getter and
 * setter that store or return it unchanged.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 会议室实体类（data）
 */
public class MeetingRoomBean implements Serializable {
    public int id;
    public String meetingName;
    /**
     * createTime is kept as text, unlike the long timestamps in LuckDrawPhaseBean, so callers must
     * parse it themselves before comparing times. catalogId is likewise a String while siteId is
     * an int.
     */
    public String createTime;
    public int siteId;
    public String streetName;
    public int messageRule;
    public String catalogId;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getMessageRule() {
        return messageRule;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMessageRule(int messageRule) {
        this.messageRule = messageRule;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
