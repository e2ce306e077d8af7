/*
 * Describes one level record with its lower and upper limits, site, id and creation time, stored
 * as plain Serializable data with matching getters and setters.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeLevelBean implements Serializable {

    private String createTime;
    /**
     * The setters accept any int, and no code here checks that lowerLimit stays at or below
     * upperLimit, or maps a value to a level.
     */
    private int lowerLimit;
    private int siteId;
    private int level;
    private int id;
    private int upperLimit;

    public String getCreateTime() {
        return createTime;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
