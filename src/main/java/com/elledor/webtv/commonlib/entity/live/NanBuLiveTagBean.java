/*
 * Carries one tag record: an id, a parent id, a position, a site id, a type name, a cover and a
 * creation time string, all set and read through plain accessors. TeleTextBean keeps a list of
 * these in its tagList.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

public class NanBuLiveTagBean implements Serializable {
    private String cover;
    private String createTime;
    /**
     * The int fields read 0 until set, so an unset parentId or position cannot be told apart from
     * an explicit 0.
     */
    private int id;
    private int isOperate;
    private int parentId;
    private int position;
    private int siteId;
    private String typeName;

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsOperate() {
        return isOperate;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOperate(int isOperate) {
        this.isOperate = isOperate;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
