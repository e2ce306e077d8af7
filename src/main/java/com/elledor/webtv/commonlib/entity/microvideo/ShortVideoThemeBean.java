/*
 * Holds one theme entry as a Serializable bean with ids, text fields, a participant count and a
 * nested list of ShortVideoBean works, each reachable through a plain getter and setter.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoThemeBean implements Serializable {

    /**
     * activityId and id read as 0 when never set.
     */
    private int activityId;
    private String createDate;
    private int id;
    private String information;
    private String logo;
    private String modifyDate;
    private String name;
    /**
     * An independent int, not computed from worksList, so a theme can report 50 with an empty or
     * null list.
     */
    private int participateNumber;
    /**
     * Null until setWorksList runs; the setter keeps the caller's list itself, so later edits to
     * it show through getWorksList.
     */
    private List<ShortVideoBean> worksList;

    public int getActivityId() {
        return activityId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getInformation() {
        return information;
    }

    public String getLogo() {
        return logo;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public List<ShortVideoBean> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<ShortVideoBean> worksList) {
        this.worksList = worksList;
    }
}
