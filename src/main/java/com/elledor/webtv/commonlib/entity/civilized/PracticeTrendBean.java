package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * One news item (trend) of a practice street or team.
 */
public class PracticeTrendBean implements Serializable {
    private String title;
    private String author;
    private String content;
    private String createDate;
    private int contentType;//0 图文 1 视频
    private List<Images> imgs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public List<Images> getImgs() {
        return imgs;
    }

    public void setImgs(List<Images> imgs) {
        this.imgs = imgs;
    }

    /**
     * One picture or video of a trend; for a video trend one entry is the cover (type 0) and the other the video.
     */
    public static class Images implements Serializable {
        private String url;
        private int type;//0 图片(视频封面) 1 视频

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
