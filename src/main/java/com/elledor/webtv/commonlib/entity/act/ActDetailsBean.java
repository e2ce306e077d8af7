/*
 * Groups everything one activity detail needs into a single Serializable holder: the nested
 * ActivityListTempBean carries the activity and its statuses, and this class adds the live room,
 * column, vote settings, album images and counters beside it. All number fields are boxed
 * Integers, so any of them can be null when unset. The static nested ActivityLive is Serializable
 * too, which Java serialization of the outer object needs because it is held in a non-transient
 * field.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one activity: the activity with its statuses, its album, live room, column and counters.
 */
public class ActDetailsBean implements Serializable {
    private ActivityListTempBean activity;
    private ActivityLive activityLive;
    private Catalog catalog;//关联栏目
    /**
     * Same Vote type as ActivityListTempBean.vote, so one details object can hold a vote in two
     * places; nothing here keeps the two in step.
     */
    private ActivityListTempBean.Vote vote;
    private List<ActivityImageBean> images;//活动相册
    /**
     * Boxed so a missing value stays null instead of 0; unboxing it straight into an int throws
     * NullPointerException.
     */
    private Integer commentCount;
    /**
     * An Integer flag rather than a boolean; this class gives its values no meaning, so test it
     * with equals against a constant, which returns false for null instead of throwing.
     */
    private Integer isCollection;
    private Integer isFull;//0 未满
    private Integer sumCollection;
    private Integer sumPlayer;
    private Integer sumVote;

    public ActivityListTempBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityListTempBean activity) {
        this.activity = activity;
    }

    public ActivityLive getActivityLive() {
        return activityLive;
    }

    public void setActivityLive(ActivityLive activityLive) {
        this.activityLive = activityLive;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public ActivityListTempBean.Vote getVote() {
        return vote;
    }

    public void setVote(ActivityListTempBean.Vote vote) {
        this.vote = vote;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public void setImages(List<ActivityImageBean> images) {
        this.images = images;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }

    public Integer getIsFull() {
        return isFull;
    }

    public void setIsFull(Integer isFull) {
        this.isFull = isFull;
    }

    public Integer getSumCollection() {
        return sumCollection;
    }

    public void setSumCollection(Integer sumCollection) {
        this.sumCollection = sumCollection;
    }

    public Integer getSumPlayer() {
        return sumPlayer;
    }

    public void setSumPlayer(Integer sumPlayer) {
        this.sumPlayer = sumPlayer;
    }

    public Integer getSumVote() {
        return sumVote;
    }

    public void setSumVote(Integer sumVote) {
        this.sumVote = sumVote;
    }

    /**
     * The live room linked to an activity.
     */
    public static class ActivityLive implements Serializable {
        /**
         * Boxed id, null when the live room carries none.
         */
        private Integer id;
        private String title;
        private String coverPic;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }
}
