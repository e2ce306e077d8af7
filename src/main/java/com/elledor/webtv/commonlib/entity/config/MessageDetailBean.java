package com.elledor.webtv.commonlib.entity.config;

import java.io.Serializable;

/**
 * One message of the message centre; contentType and contentId say what the message opens, link is
 * the web address for type "link".
 */
public class MessageDetailBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String image;
    private String createTime;
    private String contentType;//cmsCommonNews, cmsVideoNews, recNews, broke, link, imageLive, videoLive, lottery, circle, activity
    private Integer contentId;
    private String link;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
