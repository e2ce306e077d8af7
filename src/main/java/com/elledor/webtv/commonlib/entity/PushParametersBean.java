package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * Extra parameters of a push message, filled by Gson from the extras map, so the field names are
 * the extra keys. type picks the page to open, newID the content shown there.
 */
public class PushParametersBean implements Serializable {
    private String type;//1 图文 2 图集 3 直播 5 视频 9 爆料 10 图文直播 101 截流 102 推荐视频
    private String newID;
    private String sectionID;
    private String liveType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewID() {
        return newID;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
}
