/*
 * Serializable value holder for a coin count and four strings: description, image, link URL and
 * title. Every field is private with a plain getter and setter and no checks, so unset strings
 * read as null and the coin count as 0.
 */
package com.elledor.webtv.commonlib.entity.question;

import java.io.Serializable;

public class ClassicShareBean implements Serializable {

    private int coin;
    private String desc;
    private String img;
    private String linkUrl;
    private String title;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
