/*
 * Pairs one entrant work with its images: PlayerWorks holds the work's type, name, description and
 * video url and cover, while images holds ActivityImageBean entries serialized with the rest. Only
 * accessors are present, no logic.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;
import java.util.List;

/**
 * A work of a player with its images.
 */
public class PlayerWorkVOBean implements Serializable {
    private PlayerWorks playerWorks;
    /**
     * Null unless set; check before iterating.
     */
    private List<ActivityImageBean> images;

    public PlayerWorks getPlayerWorks() {
        return playerWorks;
    }

    public void setPlayerWorks(PlayerWorks playerWorks) {
        this.playerWorks = playerWorks;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public void setImages(List<ActivityImageBean> images) {
        this.images = images;
    }

    /**
     * The work itself.
     */
    public static class PlayerWorks implements Serializable {
        private Integer id;
        /**
         * Boxed, so a null type matches neither listed value; compare with
         * Integer.valueOf(1).equals(type) and similar to avoid unboxing null.
         */
        private Integer type;//0 图片 1 视频
        private String name;
        private String description;
        /**
         * videoUrl and videoCover are plain strings, neither checked nor resolved here.
         */
        private String videoUrl;
        private String videoCover;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }
    }
}
