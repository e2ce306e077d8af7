/*
 * Models one item of a news list as a serializable record whose fields mostly hold text, including
 * numeric values such as counts and flags. Two getters turn text into numbers: getPluralPicsFlag
 * falls back to -1 and getCommentCount to 0 when the text is empty, and both parse it otherwise.
 * The commonStyle and videoStyle ints start at 1 and change only through their setters or direct
 * assignment. Nested Images and Tag classes hold the picture and tag lists, and all three classes
 * give a field-by-field toString.
 */
package com.elledor.webtv.commonlib.entity.news;

import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public, so callers can bypass the getters. The only getters that do more than
 * return a field are getPluralPicsFlag and getCommentCount.
 */
public class NewsBean implements Serializable{
    public String RoomId;//直播间ID
    public String HitCount;//点赞数
    public String Logo;//封面图片
    /**
     * Type is text and is never parsed in this class, so checks against its codes must compare
     * strings such as "0".
     */
    public String Type;//  0、文章  1、互动话题
    public String ID;//文章id
    public String GoodViewCount;//阅读数量
    public String PublishDate;//发布时间
    public String Title;//标题
    /**
     * imagess and tags stay null until set, since nothing here creates empty lists; callers that
     * iterate them must check for null.
     */
    public List<Images> imagess;//图片列表
    public List<Tag> tags;//标签列表
    public String CatalogID;//文章栏目id
    /**
     * counts is an int set independently of imagess, and nothing here keeps it equal to the list
     * size.
     */
    public int counts;//图片数量
    public String livetype;//话题（4）、文章（5）、告示话题（2）
    public String RedirectURL;//跳转地址
    public String source;//来源
    public String link;//链接
    public String duration;//视频时长（视频才会返回）
    public String Summary;//摘要
    public String CatalogName;//栏目名称
    public String clickCount;//点击量
    /**
     * comment is a separate string from CommentCount and is not read by getCommentCount.
     */
    public String comment;
    public String CommentCount;//评论量
    public String PluralPicsFlag;//-1：单图 1：多图 0：无图
    public String zccollectID;

    /**
     * commonStyle and videoStyle start at 1 on every new NewsBean. NormalNewsBean.ActiveAiticle
     * starts its fields of the same names at 0, so code that checks for the default must know
     * which class it holds.
     */
    public int commonStyle = 1;//通用样式
    public int videoStyle = 1;//视频样式

    public int getCommonStyle() {
        return commonStyle;
    }

    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    /**
     * Returns -1 when PluralPicsFlag is null or empty (per TextUtils.isEmpty) and otherwise parses
     * it, so "1" gives 1 and "0" gives 0. Text that is not a bare integer, such as " 1" with a
     * leading space, throws NumberFormatException.
     */
    public int getPluralPicsFlag() {
        if (TextUtils.isEmpty(PluralPicsFlag)) {
            return -1;
        }
        return Integer.parseInt(PluralPicsFlag);
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getComment() {
        return comment;
    }

    public int getCounts() {
        return counts;
    }

    public String getDuration() {
        return duration;
    }

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public String getHitCount() {
        return HitCount;
    }

    public List<Images> getImagess() {
        return imagess;
    }

    public String getID() {
        return ID;
    }

    public String getLink() {
        return link;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getTitle() {
        return Title;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return Summary;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getLogo() {
        return Logo;
    }

    public String getType() {
        return Type;
    }

    public String getZccollectID() {
        return zccollectID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImagess(List<Images> imagess) {
        this.imagess = imagess;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public void setPluralPicsFlag(String pluralPicsFlag) {
        PluralPicsFlag = pluralPicsFlag;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setZccollectID(String zccollectID) {
        this.zccollectID = zccollectID;
    }

    /**
     * Returns 0 when the StringUtils.isNotEmpty check fails. When it passes, Integer.parseInt still
     * throws NumberFormatException on non-integer text, such as "12a".
     */
    public int getCommentCount() {
        if (StringUtils.isNotEmpty(CommentCount)) {
            return Integer.parseInt(CommentCount);
        }
        return 0;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    /**
     * Lists most fields in a fixed order but leaves out CatalogName, comment, CommentCount,
     * PluralPicsFlag and zccollectID. The imagess and tags lists print through the toString of
     * Images and Tag, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "RoomId='" + RoomId + '\'' +
                ", HitCount='" + HitCount + '\'' +
                ", Logo='" + Logo + '\'' +
                ", Type='" + Type + '\'' +
                ", ID='" + ID + '\'' +
                ", GoodViewCount='" + GoodViewCount + '\'' +
                ", PublishDate='" + PublishDate + '\'' +
                ", Title='" + Title + '\'' +
                ", imagess=" + imagess +
                ", CatalogID='" + CatalogID + '\'' +
                ", counts=" + counts +
                ", livetype='" + livetype + '\'' +
                ", RedirectURL='" + RedirectURL + '\'' +
                ", source='" + source + '\'' +
                ", link='" + link + '\'' +
                ", duration='" + duration + '\'' +
                ", Summary='" + Summary + '\'' +
                ", clickCount='" + clickCount + '\'' +
                ", tags=" + tags +
                ", commonStyle=" + commonStyle +
                ", videoStyle=" + videoStyle +
                '}';
    }

    /**
     * 图片集
     */
    public class Images implements Serializable{
        /**
         * Images is a non-static inner class, so creating one needs an enclosing NewsBean.
         * Serializing an Images also writes that enclosing NewsBean.
         */
        public String imageUrlString;//图片地址

        public String getImageUrlString() {
            return imageUrlString;
        }

        public void setImageUrlString(String imageUrlString) {
            this.imageUrlString = imageUrlString;
        }

        @Override
        public String toString() {
            return "Images{" +
                    "imageUrlString='" + imageUrlString + '\'' +
                    '}';
        }
    }


    /**
     * 标签集
     */
    public class Tag implements Serializable{
        /**
         * Tag is a non-static inner class with the same enclosing-instance rule as Images. Its id
         * and siteId are ints, while most NewsBean fields are strings.
         */
        public int id;
        public int siteId;
        public String tagName;

        public int getId() {
            return id;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public String toString() {
            return "Tag{" +
                    "id=" + id +
                    ", siteId=" + siteId +
                    ", tagName='" + tagName + '\'' +
                    '}';
        }
    }
}
