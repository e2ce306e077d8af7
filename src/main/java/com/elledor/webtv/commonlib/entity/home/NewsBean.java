/*
 * Holds one news or media item as a Serializable bean. Its fields are public and also reachable
 * through matching getters and setters, so callers may write them either way, and nothing is
 * validated. Most values are kept as strings. Only getCommentCount and getPluralPicsFlag turn a
 * stored string into an int, and both return 0 when the string is empty. Two non-static inner
 * classes, Images and Tag, describe the entries of the imagess and tags lists, and each instance
 * of them is tied to an enclosing NewsBean.
 */
package com.elledor.webtv.commonlib.entity.home;

import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Elements of imagess and tags are inner-class instances, each holding a hidden reference to an
 * enclosing NewsBean, so serializing this bean also writes those elements and the references they
 * carry.
 */
public class NewsBean implements Serializable {
    public String RoomId;
    public String HitCount;
    public String Logo;
    public String Type;
    public String ID;
    public String GoodViewCount;
    public String PublishDate;
    public String Title;
    public List<Images> imagess;
    public String CatalogID;
    /**
     * A plain int, so it reads 0 until set.
     */
    public int counts;
    public String livetype;
    public String RedirectURL;
    public String source;
    public String link;
    public String duration;
    public String Summary;
    public String clickCount;
    public List<Tag> tags;
    public String comment;
    public String zccollectID;
    /**
     * Starts at 1 rather than 0, so a bean that is never given a value still reports 1 from
     * getCommonStyle.
     */
    public int commonStyle = 1;
    /**
     * Kept as a string and read back as an int only through getPluralPicsFlag.
     */
    public String PluralPicsFlag;
    /**
     * Raw string form of the count; getCommentCount converts it on each call.
     */
    public String CommentCount;
    /**
     * Like commonStyle, defaults to 1 rather than 0.
     */
    public int videoStyle = 1;

    public String getCatalogID() {
        return CatalogID;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getComment() {
        return comment;
    }

    /**
     * A value that passes StringUtils.isNotEmpty is parsed as an int, e.g. "12" gives 12. Anything
     * else gives 0. A non-numeric string that still passes the check makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getCommentCount() {
        if (StringUtils.isNotEmpty(CommentCount)) {
            return Integer.parseInt(CommentCount);
        } else {
            return 0;
        }
    }

    public int getCommonStyle() {
        return commonStyle;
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

    public String getID() {
        return ID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null if never set.
     */
    public List<Images> getImagess() {
        return imagess;
    }

    public String getLink() {
        return link;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getLogo() {
        return Logo;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return 0, and "1" parses to 1. Text such
     * as "yes" or " 1" passes the check and makes Integer.parseInt throw NumberFormatException.
     * The emptiness test here uses TextUtils, not the StringUtils check in getCommentCount.
     */
    public int getPluralPicsFlag() {
        if (TextUtils.isEmpty(PluralPicsFlag)) {
            return 0;
        } else {
            return Integer.parseInt(PluralPicsFlag);
        }
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return Summary;
    }

    /**
     * Same by-reference return as getImagess.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public String getZccollectID() {
        return zccollectID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImagess(List<Images> imagess) {
        this.imagess = imagess;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public void setLogo(String logo) {
        Logo = logo;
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

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public void setZccollectID(String zccollectID) {
        this.zccollectID = zccollectID;
    }

    @Override
    public String toString() {
        // Lists most fields for logging but leaves out comment, zccollectID, PluralPicsFlag and
        // CommentCount. List fields print through their elements' own toString, and null fields
        // print as null.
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
     * Inner, not static: creating one needs an enclosing NewsBean, as in bean.new Images(), and
     * each instance keeps a reference to it. It holds a single image URL string.
     */
    public class Images implements Serializable {
        public String imageUrlString;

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
     * Also inner rather than static, so the same enclosing-instance rule applies. id and siteId
     * read 0 and tagName null until set.
     */
    public class Tag implements Serializable {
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
