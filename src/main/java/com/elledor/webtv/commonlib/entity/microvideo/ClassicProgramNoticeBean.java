/*
 * Holds one broadcast of a classic program, either live or replay, as a serializable bean. It
 * carries the play address, a start and end time and a selection flag that is kept locally rather
 * than sent. Every value is stored and returned as given.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

/**
 * One broadcast (live or replay) of a classic program.
 */
public class ClassicProgramNoticeBean implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String url;//播放地址
    /**
     * Only the exact text "LIVE" means live; with "LIVE".equals(type), both null and "live" in
     * lower case count as replay.
     */
    private String type;//LIVE 直播, 其它为回看
    /**
     * Times are kept as strings and never parsed here, so comparing two broadcasts needs them
     * parsed first.
     */
    private String startTime;
    private String endTime;
    /**
     * Each broadcast has its own flag, so keeping a single broadcast selected is up to the code
     * that sets these; a new bean starts unselected.
     */
    private boolean selected;//本地选中状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
