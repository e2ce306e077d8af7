/*
 * Wraps one ActivityBean with three Integer status codes, optional vote settings and an image
 * list, all Serializable so the whole tree can be written out together. The nested Vote groups a
 * vote window as start and end strings with its numeric limits. There are no methods beyond
 * accessors, so any reading of the status codes lives with callers.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;
import java.util.List;

/**
 * An activity with its current sign-up, vote and activity status; used by the activity lists and as
 * the "activity" part of ActDetailsBean. vote is null for activities without voting.
 */
public class ActivityListTempBean implements Serializable {
    private ActivityBean activity;
    /**
     * The three statuses are boxed and each may be null; this class gives no meaning to their
     * values.
     */
    private Integer actStatus;//活动状态
    private Integer applyStatus;//报名状态
    private Integer voteStatus;//投票状态
    private Vote vote;
    /**
     * Null unless set; iterate only after a null check.
     */
    private List<ActivityImageBean> images;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public Integer getActStatus() {
        return actStatus;
    }

    public void setActStatus(Integer actStatus) {
        this.actStatus = actStatus;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Integer getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(Integer voteStatus) {
        this.voteStatus = voteStatus;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public void setImages(List<ActivityImageBean> images) {
        this.images = images;
    }

    /**
     * Vote settings of an activity; the vote list screens take voteNum, perMinVote and perReceiver
     * as their quota parameters.
     */
    public static class Vote implements Serializable {
        private Integer id;
        /**
         * Window bounds as strings, parsed nowhere in this class.
         */
        private String startTime;
        private String endTime;
        /**
         * Boxed, so test it with Integer.valueOf(1).equals(extraRule), which gives false for null
         * rather than throwing.
         */
        private Integer extraRule;//1为新版投票规则
        /**
         * voteNum, perMinVote and perReceiver are stored as given; nothing here checks that they
         * are positive or consistent with each other.
         */
        private Integer voteNum;
        private Integer perMinVote;
        private Integer perReceiver;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getExtraRule() {
            return extraRule;
        }

        public void setExtraRule(Integer extraRule) {
            this.extraRule = extraRule;
        }

        public Integer getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(Integer voteNum) {
            this.voteNum = voteNum;
        }

        public Integer getPerMinVote() {
            return perMinVote;
        }

        public void setPerMinVote(Integer perMinVote) {
            this.perMinVote = perMinVote;
        }

        public Integer getPerReceiver() {
            return perReceiver;
        }

        public void setPerReceiver(Integer perReceiver) {
            this.perReceiver = perReceiver;
        }
    }
}
