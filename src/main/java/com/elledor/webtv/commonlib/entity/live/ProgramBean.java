/*
 * Describes one entry with cover images, push, RTMP and HLS stream addresses, counts and day
 * settings. Every field is public and also has a getter and setter, so direct field writes and
 * setter calls change the same state. Nothing in between validates URLs or ranges.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

/**
 * 预告列表
 */
public class ProgramBean implements Serializable {
    /**
     * Day counts are held as plain ints; they are 0 when absent, and negative values are stored as
     * given.
     */
    public int backDays;
    public String coverIcon;
    public String coverImg;
    public String createTime;
    public String creator;
    public String detail;
    /**
     * Here the hit count is an int, while LiveRoomBean and TeleTextBean keep theirs as strings.
     */
    public int hits;
    /**
     * This is the type of the program field that ProgramDetailBean wraps.
     */
    public int id;
    public int isNotice;
    /**
     * Int flag with no enforced range; it is 0 when unset.
     */
    public int isdel;
    public String name;
    public int noticeDays;
    /**
     * The three stream address strings are independent; setting one never fills the others.
     */
    public String pushUrl;
    public String rtmpUrl;
    /**
     * siteId is an int here while TeleTextBean stores its siteId as a String, so comparing the two
     * needs a conversion.
     */
    public int siteId;
    public String streamAddressName;
    public int type;
    public String hlsUrl;

    public int getBackDays() {
        return backDays;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDetail() {
        return detail;
    }

    public int getHits() {
        return hits;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public int getIsdel() {
        return isdel;
    }

    public String getName() {
        return name;
    }

    public int getNoticeDays() {
        return noticeDays;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStreamAddressName() {
        return streamAddressName;
    }

    public int getType() {
        return type;
    }

    public void setBackDays(int backDays) {
        this.backDays = backDays;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeDays(int noticeDays) {
        this.noticeDays = noticeDays;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStreamAddressName(String streamAddressName) {
        this.streamAddressName = streamAddressName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
