package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

/**
 * One system notice of the circle message centre. For type 2 and 3 linkId names the topic or post
 * the notice opens.
 */
public class CircleNoticeBean implements Serializable {
    private int id;
    private String title;
    private String msg;
    private String gmt_create;
    private int type;//1 通知 2 跳转话题 3 跳转帖子
    private int linkId;//话题或帖子的id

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }
}
