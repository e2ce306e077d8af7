package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One filled-in field of a sign-up form. A list of these is sent to the server as JSON, so the field
 * names are the keys the server reads; viewId 0 means the field was not filled in.
 */
public class PlayerResultBean implements Serializable {
    private int viewId;
    private String viewText;
    private String type;//image, video, other or the field type name
    private String resultText;
    private String optionsIds;
    private String videoCover;
    private int isShow;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getOptionsIds() {
        return optionsIds;
    }

    public void setOptionsIds(String optionsIds) {
        this.optionsIds = optionsIds;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
