/*
 * Holds one field result of an entrant's sign-up as read back, with the same fields as
 * PlayerResultBean except optionsIds, but with boxed viewId and isShow that can be null where
 * PlayerResultBean uses primitive ints.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One sign-up field result of a player as read back from the server, shown on the player detail.
 */
public class PlayerViewResultBean implements Serializable {
    /**
     * Unlike PlayerResultBean's int viewId, a missing value stays null here instead of 0, so
     * unboxing needs a null check.
     */
    private Integer viewId;
    private String viewText;
    private String type;
    private String resultText;
    private String videoCover;
    private Integer isShow;

    public Integer getViewId() {
        return viewId;
    }

    public void setViewId(Integer viewId) {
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

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }
}
