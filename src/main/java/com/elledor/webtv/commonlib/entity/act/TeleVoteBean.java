/*
 * Holds one vote listing as plain data: a survey record (SurveyActBean) and a list of entries
 * (EntityListBean). Each entry carries support and oppose counts, their labels, the viewer's own
 * counts and a canVote flag. No method computes or checks anything: every getter returns the
 * stored field and every setter overwrites it, so whatever fills the object decides every value
 * and whether the values agree. Both top-level references stay null until their setters run.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.util.List;

public class TeleVoteBean {

    /**
     * Stored and returned by reference: the getter hands back this same list, so a caller that
     * adds or removes entries changes the bean's contents. It is null until setEntityList is
     * called, so callers must check before iterating.
     */
    private List<EntityListBean> entityList;
    private SurveyActBean surveyAct;

    public List<EntityListBean> getEntityList() {
        return entityList;
    }

    public SurveyActBean getSurveyAct() {
        return surveyAct;
    }

    public void setEntityList(List<EntityListBean> entityList) {
        this.entityList = entityList;
    }

    public void setSurveyAct(SurveyActBean surveyAct) {
        this.surveyAct = surveyAct;
    }


    /**
     * One vote entry. Numeric fields start at zero and text fields at null. Nothing ties support
     * to supportPer or oppose to opposePer, so a setter that changes one leaves the other as it
     * was.
     */
    public  static class EntityListBean {

        private int id;
        private String name;
        private int oppose;
        private String opposeName;
        private double opposePer;
        private int sactId;
        private int support;
        private String supportName;
        private double supportPer;
        private int userOppose;
        private int userSupport;
        /**
         * The only field with a non-default start value: a new entry reports isCanVote() as true
         * until setCanVote(false) is called, while every other field reads as zero or null.
         */
        private boolean canVote = true;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOppose() {
            return oppose;
        }

        public String getOpposeName() {
            return opposeName;
        }

        public double getOpposePer() {
            return opposePer;
        }

        public int getSactId() {
            return sactId;
        }

        public int getSupport() {
            return support;
        }

        public String getSupportName() {
            return supportName;
        }

        public double getSupportPer() {
            return supportPer;
        }

        public int getUserOppose() {
            return userOppose;
        }

        public int getUserSupport() {
            return userSupport;
        }

        public boolean isCanVote() {
            return canVote;
        }

        public void setCanVote(boolean canVote) {
            this.canVote = canVote;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOppose(int oppose) {
            this.oppose = oppose;
        }

        public void setOpposeName(String opposeName) {
            this.opposeName = opposeName;
        }

        public void setOpposePer(double opposePer) {
            this.opposePer = opposePer;
        }

        public void setSactId(int sactId) {
            this.sactId = sactId;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public void setSupportName(String supportName) {
            this.supportName = supportName;
        }

        public void setSupportPer(double supportPer) {
            this.supportPer = supportPer;
        }

        public void setUserOppose(int userOppose) {
            this.userOppose = userOppose;
        }

        public void setUserSupport(int userSupport) {
            this.userSupport = userSupport;
        }
    }

    /**
     * Survey record. Times are kept as raw Strings with no parsing or format check, so comparing
     * startTime with endTime means the caller must parse them. status is a bare int with no
     * allowed range enforced here.
     */
    public static class SurveyActBean {

        private String createTime;
        private String creator;
        private String endTime;
        private int id;
        private int siteId;
        private String startTime;
        private int status;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
