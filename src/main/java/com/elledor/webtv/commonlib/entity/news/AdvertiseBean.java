/*
 * Holds one advertisement record as plain data: an int id, text fields for title, type, image URL,
 * link, caption, content and style, and more text fields for sharing, content type, link id, link
 * type and catalog. Each field is public and also has a getter and setter, so callers may read or
 * write either way with the same effect. Nothing is validated or derived.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {
    public int id;
    public String title;
    public String type;
    public String imageUrl;
    public String link;
    public String caption;
    public String content;
    public String style;

    /**
     * isShare is kept as a String, not a boolean, so any check on it is a string comparison, and
     * it is null until set.
     */
    public String isShare;
    public String contentType;
    public String linkId;
    public String linkType;
    public String catalogID;

    public String getCaption() {
        return caption;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * id is a primitive int, so a record that never had it set reports 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCatalogID(String catalogID) {
        this.catalogID = catalogID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only the first eight fields, id through style, appear in the output. isShare,
        // contentType, linkId, linkType and catalogID never do, so a logged record shows nothing
        // of them. A null string prints as the text null inside the quotes, e.g. title='null'.
        return "AdvertiseBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", link='" + link + '\'' +
                ", caption='" + caption + '\'' +
                ", content='" + content + '\'' +
                ", style='" + style + '\'' +
                '}';
    }
}
