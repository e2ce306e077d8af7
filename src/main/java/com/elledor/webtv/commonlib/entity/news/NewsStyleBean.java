/*
 * Records a style choice for one list position: a position index together with common and video
 * style ints. All three are set by the constructor, can be changed through setters, and are
 * printed by toString.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class NewsStyleBean implements Serializable{
    private int position;
    private int commonStyle;
    private int videoStyle;

    /**
     * This is the only constructor and it takes all three values, so no instance exists without
     * them being given explicitly.
     */
    public NewsStyleBean(int position, int commonStyle, int videoStyle) {
        this.position = position;
        this.commonStyle = commonStyle;
        this.videoStyle = videoStyle;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public int getPosition() {
        return position;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    @Override
    public String toString() {
        return "NewsStyleBean{" +
                "position=" + position +
                ", commonStyle=" + commonStyle +
                ", videoStyle=" + videoStyle +
                '}';
    }
}
