/*
 * Describes one program record: ids, a name, cover images, three address strings, day counts, a
 * hit counter and several int flags. Every field is public and also has a getter and setter, so
 * code can change state either way and both routes see the same values. Nothing validates or
 * converts any field.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class ProgramBean implements Serializable{

    public int id;
    public String creator;
    public int siteId;
    public String name;
    public String coverImg;
    public String coverIcon;
    /**
     * type, isdel and isNotice are plain ints with no constants or checks here, so which values
     * are meaningful depends on whoever fills the bean.
     */
    public int type;
    /**
     * Whole-day counts stored as given; zero or negative numbers are not rejected.
     */
    public int noticeDays;
    public int backDays;
    public String streamAddressName;
    /**
     * Each address is an opaque string with no URL parsing, so an empty or malformed value is
     * returned unchanged by its getter.
     */
    public String rtmpUrl;
    public String pushUrl;
    public String hlsUrl;
    /**
     * hits changes only through setHits or the public field; nothing here increments it.
     */
    public int hits;
    public String createTime;
    public int isdel;
    public int isNotice;
    public String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNoticeDays() {
        return noticeDays;
    }

    public void setNoticeDays(int noticeDays) {
        this.noticeDays = noticeDays;
    }

    public int getBackDays() {
        return backDays;
    }

    public void setBackDays(int backDays) {
        this.backDays = backDays;
    }

    public String getStreamAddressName() {
        return streamAddressName;
    }

    public void setStreamAddressName(String streamAddressName) {
        this.streamAddressName = streamAddressName;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    /**
     * The getters and setters for pushUrl, detail and coverIcon sit at the end, out of field
     * order; this has no effect on behaviour.
     */
    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }
}
