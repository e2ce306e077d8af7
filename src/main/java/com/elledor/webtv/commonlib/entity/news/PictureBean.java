/*
 * Holds one picture entry: its text metadata as strings plus a list of Content items, each with a
 * file path, info, link text, link url and name. Every field is public and also has a plain getter
 * and setter, so reads and writes through either route reach the same storage with no checks,
 * defaulting or copying. Content is a non-static inner class, so each Content instance is tied to
 * an enclosing PictureBean instance, and serializing a Content also writes that enclosing object.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {
    /**
     * Every field, including HitCount and counts, is a String, so any numeric or date handling of
     * these values is left to the caller; an unset field stays null.
     */
    public String ID;//ID
    public String CatalogID;//栏目ID
    public String Title;//标题
    public String Author;//作者
    public String writer;//作者
    public String ReferName;//来源
    public String Summary;//摘要
    public String URL;//访问地址
    public String PublishDate;//发布时间
    public String HitCount;//阅读量
    public String Logo;//封面
    public String RedirectURL;//源新闻地址
    public String iscollect;//是否收藏
    public String counts;//评论数
    /**
     * The field and the nested type share the name Content; Java keeps field and type names apart,
     * so List<Content> here still refers to the inner class. The list is null until set.
     */
    public List<Content> Content;//图片集合

    public String getAuthor() {
        return Author;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public java.util.List<Content> getContent() {
        return Content;
    }

    public String getCounts() {
        return counts;
    }

    public String getHitCount() {
        return HitCount;
    }

    public String getID() {
        return ID;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getLogo() {
        return Logo;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public String getReferName() {
        return ReferName;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    public String getURL() {
        return URL;
    }

    public String getWriter() {
        return writer;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getContent().
     */
    public void setContent(java.util.List<Content> content) {
        Content = content;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    /**
     * Being an inner class rather than a static one, a Content can only be created in Java source
     * through an existing PictureBean, as in outer.new Content(), and it holds a hidden reference
     * to that outer object.
     */
    public class Content implements Serializable {
        public String filepath;
        public String info;
        public String linktext;
        public String linkurl;
        public String name;

        public String getFilepath() {
            return filepath;
        }

        public String getInfo() {
            return info;
        }

        public String getLinktext() {
            return linktext;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getName() {
            return name;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setLinktext(String linktext) {
            this.linktext = linktext;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
