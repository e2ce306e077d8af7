/*
 * Stores one phase of a lucky red-packet draw as a serializable record. It holds the face value
 * and number of packets, the winner counts inside and outside the set range, the activity window
 * and status, the enrollment count and a nested Site. Every field is public and also has a plain
 * getter and setter, so code can read or write the same value either way. No method here checks,
 * converts or derives anything.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class LuckDrawPhaseBean implements Serializable{
    public int id;//期数主键
    public double amountLow;//红包面值
    public int num;// 红包个数
    public long createDate;//创建时间
    public long modifyDate;//更新时间
    public int insideNum;//规定范围内中奖人数
    public int outsideNum;//规定范围外中奖人数

    public String name;//幸运红包名称
    /**
     * startTime, endTime, createDate and modifyDate are all stored as plain long values. Nothing
     * in this class converts them or checks that startTime comes before endTime.
     */
    public long startTime;//活动开始时间
    public long endTime;//活动结束时间
    public int activityStatus;//活动状态
    public int enrollNum;//已报名人数
    /**
     * site is null until setSite is called or the field is assigned directly, and getSite returns
     * it as is.
     */
    public Site site;

    public int getActivityStatus() {
        return activityStatus;
    }

    public double getAmountLow() {
        return amountLow;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public int getId() {
        return id;
    }

    public int getInsideNum() {
        return insideNum;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOutsideNum() {
        return outsideNum;
    }

    public Site getSite() {
        return site;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAmountLow(double amountLow) {
        this.amountLow = amountLow;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsideNum(int insideNum) {
        this.insideNum = insideNum;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOutsideNum(int outsideNum) {
        this.outsideNum = outsideNum;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Site is a non-static inner class, so creating one needs an enclosing LuckDrawPhaseBean
     * instance. Java serialization of a Site also writes that enclosing object, which is why the
     * outer class being Serializable matters.
     */
    public class Site implements Serializable{
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
