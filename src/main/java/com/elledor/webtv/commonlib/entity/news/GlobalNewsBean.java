/*
 * Holds one news list item as plain data: title, ids, URLs, cover and picture strings, style and
 * type values, view and comment counts, and flags. Eight overloaded constructors each fill a
 * different subset of the fields and leave the rest at null, 0 or false. There is no no-argument
 * constructor, so every instance comes from one of them. Public fields and setters let callers
 * fill the remaining fields later. Nothing validates, derives or links fields.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * <p>
 * 新闻实体类
 * </p>
 */
public class GlobalNewsBean implements Serializable {
    public String title;
    public String newsId;
    public String url;
    public String cover;
    public String livetype;
    /**
     * An int that reads 0 when the constructor used does not set it. The code gives no meaning to
     * particular values.
     */
    public int newsStyle;  //新闻类型
    public String publishDate;
    public String type;
    public int scanNum; //浏览量
    public String origin;
    public String catalogId;
    public boolean hasPicture;
    /**
     * Only constructors with a topStyle parameter and the setter give this a value; the other
     * constructors leave it null.
     */
    public String topStyle;    //置顶类型

    /**
     * The three picture fields are filled together by the constructors that take pictureOne,
     * pictureTwo and pictureThree. hasPicture is a separate flag and is never computed from them.
     */
    public String pictureOne;    //专题三种图
    public String pictureTwo;
    public String pictureThree;
    public int commentNum;
    /**
     * No constructor sets isShare, and toString omits it, so it is null unless setIsShare or
     * direct assignment gives it a value.
     */
    public String isShare;

    public String getCatalogId() {
        return catalogId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCover() {
        return cover;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsStyle() {
        return newsStyle;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getScanNum() {
        return scanNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTopStyle() {
        return topStyle;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsStyle(int newsStyle) {
        this.newsStyle = newsStyle;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPictureOne(String pictureOne) {
        this.pictureOne = pictureOne;
    }

    public void setPictureThree(String pictureThree) {
        this.pictureThree = pictureThree;
    }

    public void setPictureTwo(String pictureTwo) {
        this.pictureTwo = pictureTwo;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopStyle(String topStyle) {
        this.topStyle = topStyle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists every field except isShare. Null strings appear as the text null inside the
        // quotes.
        return "GlobalNewsBean{" +
                "title='" + title + '\'' +
                ", newsId='" + newsId + '\'' +
                ", url='" + url + '\'' +
                ", cover='" + cover + '\'' +
                ", livetype='" + livetype + '\'' +
                ", newsStyle=" + newsStyle +
                ", publishDate='" + publishDate + '\'' +
                ", type='" + type + '\'' +
                ", scanNum=" + scanNum +
                ", origin='" + origin + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", hasPicture=" + hasPicture +
                ", topStyle='" + topStyle + '\'' +
                ", pictureOne='" + pictureOne + '\'' +
                ", pictureTwo='" + pictureTwo + '\'' +
                ", pictureThree='" + pictureThree + '\'' +
                ", commentNum=" + commentNum +
                '}';
    }

    /**
     * Takes no url, livetype, publishDate, catalogId, topStyle or pictures, so those stay null.
     * Here type comes before scanNum and origin. For example, ("T", "7", "c.png", 1, "video", 20,
     * "src", true, 4) gives scanNum 20, commentNum 4 and url null.
     */
    public GlobalNewsBean(String title, String newsId, String cover, int newsStyle, String type, int scanNum, String origin, boolean hasPicture, int commentNum) {
        this.title = title;
        this.newsId = newsId;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.hasPicture = hasPicture;
        this.commentNum = commentNum;
    }


    /**
     * Sets every field except isShare. livetype is the fifth argument here but sits at or near the
     * end in the other overloads that take it, so an argument list written for one order puts
     * values in other fields when passed to this one.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, String livetype, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String topStyle, String pictureOne, String pictureTwo, String pictureThree, int commentNum) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.livetype = livetype;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.topStyle = topStyle;
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
        this.commentNum = commentNum;
    }

    /**
     * Sets twelve fields, with livetype last. topStyle, the three pictures, commentNum and isShare
     * keep their defaults.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.livetype = livetype;
    }

    /**
     * Same as the twelve-argument overload, plus the three pictures before livetype. topStyle and
     * commentNum stay unset.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String pictureOne, String pictureTwo, String pictureThree, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
        this.livetype = livetype;
    }

    /**
     * Inserts topStyle before the picture arguments. This and the fifteen-argument form differ
     * only by that one extra String, so an argument list one String short selects the other
     * overload.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String topStyle, String pictureOne, String pictureTwo, String pictureThree, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.topStyle = topStyle;
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
        this.livetype = livetype;
    }

    /**
     * The smallest overload sets only title, cover, type, newsStyle and hasPicture, so newsId, url
     * and both counts stay null or 0. cover and type are adjacent Strings, so swapping them still
     * compiles.
     */
    public GlobalNewsBean(String title, String cover, String type, int newsStyle, boolean hasPicture) {
        this.title = title;
        this.cover = cover;
        this.type = type;
        this.newsStyle = newsStyle;
        this.hasPicture = hasPicture;
    }

    /**
     * Like the fifteen-argument overload with pictures and livetype, plus commentNum at the end.
     * topStyle stays null.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String pictureOne, String pictureTwo, String pictureThree, String livetype, int commentNum) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
        this.livetype = livetype;
        this.commentNum = commentNum;
    }

    /**
     * Like the twelve-argument overload, with topStyle inserted before livetype. The pictures and
     * commentNum stay at their defaults.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture, String topStyle, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.topStyle = topStyle;
        this.livetype = livetype;
    }
}
