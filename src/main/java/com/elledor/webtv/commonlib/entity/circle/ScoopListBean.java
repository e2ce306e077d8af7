/*
 * Holds one scoop entry as a serializable tree of plain data. The top-level bean carries attention
 * counts, a review flag, cover dimensions and two lists, and its inner classes hold the news item,
 * its category, its images and the follow-up records. No method computes anything: every getter
 * returns its field as is and every setter stores its argument, so the public fields and the
 * accessors are two routes to the same state. The inner classes are non-static, so each instance
 * is tied to an enclosing instance, and TrackRecords.TrackRecord sits two levels deep.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and also have getters and setters, so direct field access and bean-property
 * access read and write the same values. No constructor is declared, so the default no-arg one
 * builds an instance with every field at its Java default except isMain.
 */
public class ScoopListBean implements Serializable {
    public int     isAttention;        // 记者是否被关注
    public int     attention;          // 关注总数
    public BrokePlate brokePlate;      // 报料类别
    /**
     * Initialised to 1, so a bean built with the no-arg constructor reads 1 here, not 0, until
     * something overwrites it.
     */
    public int isMain = 1;             // 是否审核通过
    public BrokeNews brokeNews;        // 报料
    /**
     * Both cover dimensions are plain int and read 0 when never set, so a ratio taken from them
     * needs a zero check; a 1280 by 720 cover gives 720 / 1280 = 0.5625.
     */
    public int videoCoverWidth;        // 报料视频封面缩略图宽度
    public int videoCoverHeight;       // 报料视频封面缩略图高度(videoCoverWidth以横屏为标准)
    /**
     * Null until set; the same ScoopImage type is also used for each follow-up's own image list.
     */
    public List<ScoopImage> images;    // 报料图片
    /**
     * Each entry pairs one follow-up record with the images that belong to that follow-up.
     */
    public List<TrackRecords> trackRecords;   // 跟踪后续

    public int getAttention() {
        return attention;
    }

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public BrokePlate getBrokePlate() {
        return brokePlate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * bean.
     */
    public List<ScoopImage> getImages() {
        return images;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsMain() {
        return isMain;
    }

    public List<TrackRecords> getTrackRecords() {
        return trackRecords;
    }

    public int getVideoCoverHeight() {
        return videoCoverHeight;
    }

    public int getVideoCoverWidth() {
        return videoCoverWidth;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setBrokeNews(BrokeNews brokeNews) {
        this.brokeNews = brokeNews;
    }

    public void setBrokePlate(BrokePlate brokePlate) {
        this.brokePlate = brokePlate;
    }

    /**
     * Stores the caller's list reference as given, null included, so later changes to that list
     * show up here.
     */
    public void setImages(List<ScoopImage> images) {
        this.images = images;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setTrackRecords(List<TrackRecords> trackRecords) {
        this.trackRecords = trackRecords;
    }

    public void setVideoCoverHeight(int videoCoverHeight) {
        this.videoCoverHeight = videoCoverHeight;
    }

    public void setVideoCoverWidth(int videoCoverWidth) {
        this.videoCoverWidth = videoCoverWidth;
    }

    @Override
    public String toString() {
        return "ScoopBean{" +
                "isAttention=" + isAttention +
                ", trackRecords=" + trackRecords +
                ", attention=" + attention +
                ", images=" + images +
                ", brokeNews=" + brokeNews +
                ", brokePlate=" + brokePlate +
                ", isMain=" + isMain +
                '}';
    }

    /**
     * A non-static inner class, so an instance can only be made through an enclosing bean, as
     * outer.new BrokeNews(), and it keeps a hidden reference to that bean; serializing it
     * therefore also serializes the enclosing ScoopListBean.
     */
    public class BrokeNews implements Serializable{
        public String creator;             // 报料人名称
        public String createtime;          // 报料时间
        public String address;             // 事发地点
        public String author;              // 采编
        public String title;              // 标题(视频/语音时系统产生)
        public String content;             // 内容(视频/语音时为跟踪内容)
        public String url;                 // 视频/语音地址
        public String coverImgUrl;         // 视频/语音封面
        public int     isAnonymous;        // 是否匿名
        public String  phone;              // 记者电话
        public String  publishtime;        // 发布时间
        public String  audioDuration;      // 音频时长
        public String  creatorAvatar;      // 头像

        /**
         * These ids and counters are plain int, so a value that was never set reads 0, never null.
         */
        public int siteId;
        public int id;
        public int plateId;
        public int type;
        public int status;
        public int clickAmount;

        public String getAddress() {
            return address;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        public String getAuthor() {
            return author;
        }

        public int getClickAmount() {
            return clickAmount;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public int getId() {
            return id;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getPhone() {
            return phone;
        }

        public int getPlateId() {
            return plateId;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getSiteId() {
            return siteId;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setClickAmount(int clickAmount) {
            this.clickAmount = clickAmount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The parameter is named anonymous, so the field can be assigned without this.
         */
        public void setIsAnonymous(int anonymous) {
            isAnonymous = anonymous;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlateId(int plateId) {
            this.plateId = plateId;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "BrokeNews{" +
                    "creator='" + creator + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", address='" + address + '\'' +
                    ", author='" + author + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    ", coverImgUrl='" + coverImgUrl + '\'' +
                    ", isAnonymous=" + isAnonymous +
                    ", phone='" + phone + '\'' +
                    ", publishtime='" + publishtime + '\'' +
                    ", audioDuration='" + audioDuration + '\'' +
                    ", creatorAvatar='" + creatorAvatar + '\'' +
                    ", siteId=" + siteId +
                    ", id=" + id +
                    ", plateId=" + plateId +
                    ", type=" + type +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * Non-static inner class like BrokeNews, so it needs an enclosing ScoopListBean to be created.
     */
    public class BrokePlate implements Serializable{
        public String  name;
        public int     siteId;
        public int     id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        @Override
        public String toString() {
            return "BrokePlate{" +
                    "name='" + name + '\'' +
                    ", siteId=" + siteId +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * Non-static inner class; creating one needs a ScoopListBean instance even when it is placed
     * in a TrackRecords image list.
     */
    public class ScoopImage implements Serializable {
        public int     brokeNewsId;        // 报料id
        public int     contentId;          // 内容id
        public int     id;                 // id
        /**
         * A String flag, so tests must compare with equals against the text value rather than use
         * a boolean.
         */
        public String  isdel;              // 是否删除 Y:是, N:否
        /**
         * Kept as a String while brokeNewsId and contentId are int, so comparing it with an int id
         * needs a conversion first.
         */
        public String  trackRecordId;      // 后续id
        public String  url;                // 图片地址
        public String thumbnailUrl;        // 缩略图
        public String compressUrl;         // 压缩图

        public int getBrokeNewsId() {
            return brokeNewsId;
        }

        public String getCompressUrl() {
            return compressUrl;
        }

        public int getContentId() {
            return contentId;
        }

        public int getId() {
            return id;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTrackRecordId() {
            return trackRecordId;
        }

        public String getUrl() {
            return url;
        }

        public void setBrokeNewsId(int brokeNewsId) {
            this.brokeNewsId = brokeNewsId;
        }

        public void setCompressUrl(String compressUrl) {
            this.compressUrl = compressUrl;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setTrackRecordId(String trackRecordId) {
            this.trackRecordId = trackRecordId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "ScoopImage{" +
                    "brokeNewsId=" + brokeNewsId +
                    ", contentId=" + contentId +
                    ", id=" + id +
                    ", isdel='" + isdel + '\'' +
                    ", trackRecordId='" + trackRecordId + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Groups one follow-up record with its images; both start null and are set independently.
     */
    public class TrackRecords implements Serializable {

        public TrackRecord trackRecord;
        public List<ScoopImage> images;

        public List<ScoopImage> getImages() {
            return images;
        }

        public TrackRecord getTrackRecord() {
            return trackRecord;
        }

        public void setImages(List<ScoopImage> images) {
            this.images = images;
        }

        public void setTrackRecord(TrackRecord trackRecord) {
            this.trackRecord = trackRecord;
        }

        /**
         * Nested inside another inner class, so creating one takes a chain of instances: a
         * ScoopListBean, then a TrackRecords made from it, then records.new TrackRecord().
         */
        public class TrackRecord implements Serializable {
            public String creator;          // 跟踪报料人
            public String createtime;          // 跟踪报料时间
            public String author;              // 采编
            public String creatorAvatar;          // 记者头像
            public String content;                 // 跟踪记录内容
            public int     id;                     // 跟踪记录id
            public int     brokeNewsId;            // 关联报料ID
            public String  url;                    // 语音地址

            public String getAuthor() {
                return author;
            }

            public int getBrokeNewsId() {
                return brokeNewsId;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreatorAvatar() {
                return creatorAvatar;
            }

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrokeNewsId(int brokeNewsId) {
                this.brokeNewsId = brokeNewsId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCreatorAvatar(String creatorAvatar) {
                this.creatorAvatar = creatorAvatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "TrackRecord{" +
                        "creator='" + creator + '\'' +
                        ", createtime='" + createtime + '\'' +
                        ", author='" + author + '\'' +
                        ", creatorAvatar='" + creatorAvatar + '\'' +
                        ", content='" + content + '\'' +
                        ", id=" + id +
                        ", brokeNewsId=" + brokeNewsId +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
