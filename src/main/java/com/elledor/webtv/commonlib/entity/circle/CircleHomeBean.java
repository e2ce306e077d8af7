/*
 * Carries one circle topic: scalar fields about the topic, plus nested PicList, PostList, TagList
 * and User objects. There is no no-argument constructor, so objects are built through one of the
 * two constructors and then changed through setters or, for the public fields, directly. Every
 * nested class implements Serializable like the outer one, so a whole CircleHomeBean can go
 * through Java serialization as long as the list objects themselves are serializable. toString
 * flattens the whole graph into one line of text.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;
import java.util.List;

public class CircleHomeBean implements Serializable {
    /**
     * The explicit false matches the default, and both constructors assign isLocal from their
     * argument, so this initializer value is always overwritten.
     */
    public boolean isLocal=false;
    /**
     * The fields from here through postCount are public and can be changed without the setters.
     * The list, user and username fields below are private and can only be reached through
     * accessors.
     */
    public boolean love;
    public boolean follow;
    public String preview;
    /**
     * topicDate and gmtCreate are plain Strings; nothing here parses or compares them.
     */
    public String topicDate;
    public int loveCount;
    public int type;
    public String content;
    public String videoThumb;
    public String gmtCreate;
    /**
     * videoHeight and videoWidth are Strings, not numbers. The full constructor does not take
     * them, so they stay null until setVideoHeight and setVideoWidth are called.
     */
    public String videoHeight;
    public String videoWidth;
    public int siteId;
    public String position;
    public int id;
    public int priority;
    public String video;
    public int pageview;
    public int postCount;
    /**
     * The lists are stored by reference in the constructor and setters and returned unchanged by
     * the getters, so edits made through a getter's result change this bean. null is accepted and
     * kept.
     */
    private List<PicList> picList;
    private List<PostList> postList;
    private User user;
    private String username;
    /**
     * loverUser reuses the nested User type, so its elements have the same constructor and fields
     * as the single user.
     */
    private List<User> loverUser;
    private List<TagList> tagList;

    /**
     * Full constructor: assigns every field except videoHeight and videoWidth and stores each
     * argument as given, with no null or range check. The argument order follows the field order
     * except for skipping those two. Because many neighbouring parameters share the types int or
     * String, a swapped pair still compiles without error.
     */
    public CircleHomeBean(boolean isLocal, boolean love, boolean follow, String preview, String topicDate, int loveCount, int type, String content, String videoThumb, String gmtCreate, int siteId, String position, int id, int priority, String video, int pageview,
                          int postCount, List<PicList> picList, List<PostList> postList, User user, String username, List<User> loverUser, List<TagList> tagList) {
        this.isLocal = isLocal;
        this.love = love;
        this.follow = follow;
        this.preview = preview;
        this.topicDate = topicDate;
        this.loveCount = loveCount;
        this.type = type;
        this.content = content;
        this.videoThumb = videoThumb;
        this.gmtCreate = gmtCreate;
        this.siteId = siteId;
        this.position = position;
        this.id = id;
        this.priority = priority;
        this.video = video;
        this.pageview = pageview;
        this.postCount = postCount;
        this.picList = picList;
        this.postList = postList;
        this.user = user;
        this.username = username;
        this.loverUser = loverUser;
        this.tagList = tagList;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getId() {
        return id;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public List<User> getLoverUser() {
        return loverUser;
    }

    public int getPageview() {
        return pageview;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public String getPosition() {
        return position;
    }

    public int getPostCount() {
        return postCount;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    public String getPreview() {
        return preview;
    }

    public int getPriority() {
        return priority;
    }

    public int getSiteId() {
        return siteId;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    public String getTopicDate() {
        return topicDate;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * This getter has the same name as the field isLocal, while the setter is setLocal; Java
     * allows a method and a field to share a name.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public boolean isLove() {
        return love;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Assigns without this. because the parameter is named local and so does not hide the field
     * isLocal.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public void setLoverUser(List<User> loverUser) {
        this.loverUser = loverUser;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTagList(List<TagList> tagList) {
        this.tagList = tagList;
    }

    public void setTopicDate(String topicDate) {
        this.topicDate = topicDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }



    /**
     * Picture entry. Only image and thumb are set by the constructor; height, width, id and tid
     * start at zero and the two gmt strings at null until set.
     */
    public static class PicList implements Serializable {
        public String gmtCreate;
        public String gmtModified;
        public int height;
        public int id;
        public String image;
        public String thumb;
        public int tid;
        public int width;

        public PicList(String image, String thumb) {
            this.image = image;
            this.thumb = thumb;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }

        public int getTid() {
            return tid;
        }

        public int getWidth() {
            return width;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Entry with body text and two User references, user and reply. Both are set by the
     * constructor and may be null, since nothing checks them.
     */
    public static class PostList implements Serializable {
        public String gmtCreate;
        public int id;
        public int type;
        public String content;
        public User user;
        public User reply;

        public PostList(String gmtCreate, int id, int type, String content, User user, User reply) {
            this.gmtCreate = gmtCreate;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.reply = reply;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getId() {
            return id;
        }

        public User getReply() {
            return reply;
        }

        public int getType() {
            return type;
        }

        public User getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReply(User reply) {
            this.reply = reply;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Tag entry. The constructor takes name before id and sets only those two; desc and pic stay
     * null and top and type stay zero until their setters run.
     */
    public static class TagList implements Serializable {

        public String desc;
        public int id;
        public String name;
        public String pic;
        public int top;
        public int type;
        public TagList(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getTop() {
            return top;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * User record shared by CircleHomeBean, PostList and CircleUCenterBean. The constructor takes
     * nickName, logo, username and then follow, an order that differs from the field order.
     * Because the first three are all Strings, swapping them compiles without error. The
     * constructor never sets both, so it starts false.
     */
    public static class User implements Serializable {
        public String logo;
        public String nickName;
        public String username;
        public boolean follow;
        public boolean both;

        public User(String nickName, String logo, String username, boolean follow) {
            this.username = username;
            this.nickName = nickName;
            this.follow = follow;
            this.logo=logo;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUsername() {
            return username;
        }

        public boolean isBoth() {
            return both;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setBoth(boolean both) {
            this.both = both;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Short constructor: sets only isLocal. Every other field keeps its default, so getPicList,
     * getUser and the other object getters return null until their setters are called.
     */
    public CircleHomeBean(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Joins every field into one line and wraps String fields in single quotes, so a null String
     * shows as 'null', for example preview='null'. Lists and User print through their own
     * toString. None of the nested classes override it, so each element appears in the default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "CircleHomeBean{" +
                "isLocal=" + isLocal +
                ", love=" + love +
                ", follow=" + follow +
                ", preview='" + preview + '\'' +
                ", topicDate='" + topicDate + '\'' +
                ", loveCount=" + loveCount +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", videoThumb='" + videoThumb + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                ", videoWidth='" + videoWidth + '\'' +
                ", siteId=" + siteId +
                ", position='" + position + '\'' +
                ", id=" + id +
                ", priority=" + priority +
                ", video='" + video + '\'' +
                ", pageview=" + pageview +
                ", postCount=" + postCount +
                ", picList=" + picList +
                ", postList=" + postList +
                ", user=" + user +
                ", username='" + username + '\'' +
                ", loverUser=" + loverUser +
                ", tagList=" + tagList +
                '}';
    }

}
