/*
 * Groups a news detail with its comments. The outer class holds a count, one NewsDetail, a
 * commentRule number and a list of Comments, and the two static nested classes carry the per-item
 * fields. The nested classes declare only constructors that take arguments, so Java gives them no
 * no-argument constructor and each instance must be built through one of those. The outer class
 * keeps the default constructor. All fields are public and mirrored by getters and setters, and no
 * method checks or derives a value, so count is not tied to the size of comments.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

public class CatchSmallBean implements Serializable {
    public int count;
    public NewsDetail newsDetail;
    public int commentRule;
    /**
     * The getter and setter store and return this list reference itself, so changes a caller makes
     * to the list show here. It stays null until set.
     */
    public List<Comments> comments;

    public int getCommentRule() {
        return commentRule;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public void setCommentRule(int commentRule) {
        this.commentRule = commentRule;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNewsDetail(NewsDetail newsDetail) {
        this.newsDetail = newsDetail;
    }

    /**
     * Static, so it can be created without an outer CatchSmallBean instance.
     */
    public static class NewsDetail implements Serializable {
        public String autor;
        /**
         * careateTime is plain text. Nothing here parses it, so its format is whatever the setter
         * received.
         */
        public String careateTime;
        public int clickCount;
        public String content;
        public String cover;
        public String duration;
        public int id;
        public String release;
        /**
         * sectionId and siteId are ints and read 0 when unset, since the constructor below sets
         * only sectionId.
         */
        public int sectionId;
        public int siteId;
        public String source;
        public String sourceId;
        public String title;
        public String type;
        public String url;

        /**
         * Sets six of the fifteen fields. autor, careateTime, content, duration, release, siteId,
         * source, sourceId and type stay null or 0 until their setters run. For example, new
         * NewsDetail(5, "c.jpg", 2, "t", "u", 0) leaves siteId at 0 and source null.
         */
        public NewsDetail(int id, String cover, int sectionId, String title, String url, int clickCount) {
            this.id = id;
            this.cover = cover;
            this.sectionId = sectionId;
            this.title = title;
            this.url = url;
            this.clickCount = clickCount;
        }

        public String getAutor() {
            return autor;
        }

        public String getCareateTime() {
            return careateTime;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getRelease() {
            return release;
        }

        public int getSectionId() {
            return sectionId;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAutor(String autor) {
            this.autor = autor;
        }

        public void setCareateTime(String careateTime) {
            this.careateTime = careateTime;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRelease(String release) {
            this.release = release;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static nested type, so instances need no outer object.
     */
    public static class Comments implements Serializable {
        public int newsId;
        public String careateTime;
        public String nickName;
        public int id;
        public String userName;
        public String content;
        /**
         * status is a bare int, and the code attaches no meaning to its values.
         */
        public int status;
        public String userAvatar;

        /**
         * Sets all eight fields in the order newsId, careateTime, nickName, id, userName, content,
         * status, userAvatar. Several adjacent parameters are Strings, so swapping two of them
         * still compiles and stores the values in the wrong fields.
         */
        public Comments(int newsId, String careateTime, String nickName, int id, String userName, String content, int status, String userAvatar) {
            this.newsId = newsId;
            this.careateTime = careateTime;
            this.nickName = nickName;
            this.id = id;
            this.userName = userName;
            this.content = content;
            this.status = status;
            this.userAvatar = userAvatar;
        }

        public String getCareateTime() {
            return careateTime;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getNewsId() {
            return newsId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStatus() {
            return status;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setCareateTime(String careateTime) {
            this.careateTime = careateTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
