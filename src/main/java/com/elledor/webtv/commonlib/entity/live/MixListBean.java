/*
 * Describes one room of the mixed live list as a serializable holder of its id, name, cover, live
 * kind and view count. Values are stored and returned unchanged.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

/**
 * One live room of the mixed (video and audio) live list.
 */
public class MixListBean implements Serializable {
    private int id;
    private String name;
    private String coverImg;
    /**
     * A room built without setType keeps 0 and so falls into the audio case.
     */
    private int type;//1 视频直播, 其它为音频
    /**
     * An int count, so it stays 0 when no count was set.
     */
    private int hits;//观看次数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }
}
