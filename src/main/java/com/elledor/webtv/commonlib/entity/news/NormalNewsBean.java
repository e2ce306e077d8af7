/*
 * Models the detail of one article as a serializable record. It holds the article's own text
 * fields plus a list of ArticleComment entries and a list of ActiveAiticle entries. The outer
 * class only stores and returns values, and all parsing happens in ActiveAiticle, whose
 * getCommentCount and getPluralPicsFlag turn text into ints with defaults of 0 and -1.
 * ActiveAiticle holds its own list of Imagess, so the data nests three levels deep, and each
 * nested class is a non-static inner class that needs an enclosing instance to be created.
 */
package com.elledor.webtv.commonlib.entity.news;

import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 *  文章详情数据模型
 */
public class NormalNewsBean implements Serializable {
    public int counts;
    public String writer;
    public String playerpath;
    /**
     * HitCount and GoodViewCount are strings while counts is an int, so only counts can be used in
     * arithmetic without parsing.
     */
    public String HitCount;// 点击数量
    public String Title;//文章标题
    public String ID;
    public String CatalogID;//栏目id
    public String Author;//来源
    public String Content;	//文章内容
    public String Summary;	//文章摘要
    public String Logo;	//封面图片
    public String GoodViewCount;	//点赞数
    public String PublishDate;		//上传时间
    public String ReferName;		//文章源
    /**
     * URL and playerpath are both plain strings; nothing here checks that they are well formed or
     * relates one to the other.
     */
    public String URL;		    //媒体路径
    /**
     * iscollect is text, not a boolean, so callers compare it against whatever string values the
     * data uses.
     */
    public String iscollect;    //文件是否被收藏
    /**
     * 评论列表
     */
    public List<ArticleComment> articleComment;
    /**
     * 活动列表
     */
    public List<ActiveAiticle> activeArticle;

    /**
     * Returns the stored list reference itself, or null when none was set, so changes made to the
     * returned list affect this bean.
     */
    public List<ActiveAiticle> getActiveArticle() {
        return activeArticle;
    }

    public void setActiveArticle(List<ActiveAiticle> activeArticle) {
        this.activeArticle = activeArticle;
    }

    public List<ArticleComment> getArticleComment() {
        return articleComment;
    }

    public String getAuthor() {
        return Author;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public String getContent() {
        return Content;
    }

    public int getCounts() {
        return counts;
    }

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public String getID() {
        return ID;
    }

    public String getLogo() {
        return Logo;
    }

    public String getPlayerpath() {
        return playerpath;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getReferName() {
        return ReferName;
    }

    public String getSummary() {
        return Summary;
    }

    public String getHitCount() {
        return HitCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getURL() {
        return URL;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getWriter() {
        return writer;
    }

    public void setArticleComment(List<ArticleComment> articleComment) {
        this.articleComment = articleComment;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setPlayerpath(String playerpath) {
        this.playerpath = playerpath;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    /**
     * 活动实体类
     */
    public class ActiveAiticle implements Serializable {

        /**
         * ActiveAiticle is a non-static inner class, so each one needs an enclosing
         * NormalNewsBean, and serializing one also writes that enclosing bean. Unlike the outer
         * class, it carries list-item data such as counts, style ints and a picture flag.
         */
        public String PluralPicsFlag;
        public String GoodViewCount;// 获赞数量
        public String Logo;// 封面链接
        public String PublishDate;// 发布时间
        public String HitCount;// 点击数量
        public String Title;// 标题
        public String RedirectURL;
        public String CommentCount;//当前评论数
        public String livetype;				//直播类型
        /**
         * counts is set separately from imagess and is not kept equal to its size.
         */
        public int counts;// 附图数量
        public String Type;// 0文章1活动
        /**
         * ID, RoomId and CatalogID are text, so they compare as strings, not numbers.
         */
        public String ID;
        public String RoomId;//  直播Id
        public String CatalogID;
        public List<Imagess> imagess;

        /**
         * Both style fields start at 0 here, while NewsBean starts its fields of the same names at
         * 1, so a new instance of each class reports different defaults.
         */
        public int commonStyle = 0;
        public int videoStyle = 0;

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
         * Imagess is nested inside ActiveAiticle, so creating one needs an ActiveAiticle instance.
         * It has no toString, so ActiveAiticle.toString prints each element in Object's default
         * class-name-and-hash form.
         */
        public class Imagess implements Serializable{
            public String imageUrlString;

            public String getImageUrlString() {
                return imageUrlString;
            }

            public void setImageUrlString(String imageUrlString) {
                this.imageUrlString = imageUrlString;
            }
        }

        public String getCatalogID() {
            return CatalogID;
        }

        /**
         * Returns 0 when the StringUtils.isNotEmpty check fails. When it passes, text such as "3"
         * gives 3, and text that is not an integer throws NumberFormatException.
         */
        public int getCommentCount() {
            if (StringUtils.isNotEmpty(CommentCount)) {
                int count = Integer.parseInt(CommentCount);
                return count;
            } else {
                return 0;
            }
        }

        public int getCounts() {
            return counts;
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
         * Returns the stored list reference, which is null until setImagess runs.
         */
        public List<Imagess> getImagess() {
            return imagess;
        }

        public String getLivetype() {
            return livetype;
        }

        public String getLogo() {
            return Logo;
        }

        /**
         * -1：单图 1：多图 0：无图，未设置时返回-1
         */
        public int getPluralPicsFlag() {
            // TextUtils.isEmpty treats both null and "" as unset. Any other text goes to
            // Integer.parseInt, so "1" yields 1 and "x" throws NumberFormatException.
            if(TextUtils.isEmpty(PluralPicsFlag)){
                return -1;
            }
            return Integer.parseInt(PluralPicsFlag);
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

        public String getTitle() {
            return Title;
        }

        public String getType() {
            return Type;
        }

        public void setCatalogID(String catalogID) {
            CatalogID = catalogID;
        }

        /**
         * Accepts any text, because getCommentCount parses it on every call rather than caching; a
         * bad value set here only fails when it is read.
         */
        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        public void setCounts(int counts) {
            this.counts = counts;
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

        public void setImagess(List<Imagess> imagess) {
            this.imagess = imagess;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        /**
         * The flag is parsed on each read by getPluralPicsFlag, so an invalid string is accepted
         * here and fails later.
         */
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

        public void setTitle(String title) {
            Title = title;
        }

        public void setType(String type) {
            Type = type;
        }

        /**
         * Prints ten fields and omits PluralPicsFlag, RedirectURL, CommentCount, livetype, RoomId
         * and the two style ints, so two items that differ only in those print identically.
         */
        @Override
        public String toString() {
            return "ActiveAiticle{" +
                    "Title='" + Title + '\'' +
                    ", HitCount='" + HitCount + '\'' +
                    ", Logo='" + Logo + '\'' +
                    ", GoodViewCount='" + GoodViewCount + '\'' +
                    ", PublishDate='" + PublishDate + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CatalogID='" + CatalogID + '\'' +
                    ", Type='" + Type + '\'' +
                    ", counts=" + counts +
                    ", imagess=" + imagess +
                    '}';
        }
    }

    /**
     * 评论列表实体类
     */
    public class ArticleComment implements Serializable{
        /**
         * ArticleComment is a non-static inner class with the same enclosing-instance rule. All
         * five of its fields are strings, including commentid and addtime, so ordering by time or
         * id needs parsing outside this class.
         */
        public String commentid;//评论id
        public String content;// 评论内容
        public String commentuser;// 评论用户名称
        public String addtime;// 评论时间
        public String logo; //用户头像地址

        public String getAddtime() {
            return addtime;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Prints all five fields with each value quoted, so a null field shows as 'null' inside
         * the quotes.
         */
        @Override
        public String toString() {
            return "ArticleComment{" +
                    "commentid='" + commentid + '\'' +
                    ", content='" + content + '\'' +
                    ", commentuser='" + commentuser + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }
}
