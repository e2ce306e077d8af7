/*
 * Represents one posted item in a text live stream: author and creator data, type, keyword and
 * content text, publish and create times, a status with a refusal message, optional video and
 * audio data, and a list of images. Fields are public and mirrored by accessors. toString renders
 * every field, including the image list, into one line.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;
import java.util.List;

public class TeleTextLiveBean implements Serializable {

    public String createtime;//创建时间
    public String author;//作者
    public String sceneId;//编号id
    public String keyword;//关键字
    public String type;//类型
    public String content;//内容
    public String publishtime;//发布时间
    /**
     * refuseMessage sits beside status, but nothing here ties one to the other, so it may be null
     * whatever the status.
     */
    public String refuseMessage;
    public String creatorAvatar;
    public String creator;
    public String videoUrl;
    public String status;
    public int id;
    public String videoCover;
    /**
     * The audio duration is kept as text, not a number, so callers parse it themselves.
     */
    public String audioDuration;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    public List<Images> images;

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAuthor() {
        return author;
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

    public List<Images> getImages() {
        return images;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getRefuseMessage() {
        return refuseMessage;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setRefuseMessage(String refuseMessage) {
        this.refuseMessage = refuseMessage;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Builds the text by plain concatenation: string fields appear in single quotes, id appears
     * bare, and a null field prints as the word null, inside the quotes for strings. The image
     * list prints through the list's own toString. Images has no toString of its own, so each
     * image shows as its class name and hash code, not its fields, and a null list prints
     * images=null. For example, with id 7, author abc and everything else unset, the text begins
     * TeleTextLiveBean{createtime='null', author='abc'.
     */
    @Override
    public String toString() {
        return "TeleTextLiveBean{" +
                "createtime='" + createtime + '\'' +
                ", author='" + author + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", publishtime='" + publishtime + '\'' +
                ", refuseMessage='" + refuseMessage + '\'' +
                ", creatorAvatar='" + creatorAvatar + '\'' +
                ", creator='" + creator + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", status='" + status + '\'' +
                ", id=" + id +
                ", videoCover='" + videoCover + '\'' +
                ", audioDuration='" + audioDuration + '\'' +
                ", images=" + images +
                '}';
    }

    /**
     * Inner, not static: each image needs an enclosing TeleTextLiveBean to be created, and
     * serializing one writes that bean as well. It holds an id, a contentId and three URL variants
     * that are stored independently.
     */
    public class Images implements Serializable {

        public int id;
        public int contentId;
        public String thumbnailUrl;
        public String url;
        public String compressUrl;


        public String getCompressUrl() {
            return compressUrl;
        }

        public int getContentId() {
            return contentId;
        }

        public int getId() {
            return id;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getUrl() {
            return url;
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

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
