/*
 * Carries four int totals as a serializable bean; every field reads 0 until its setter is called.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeCountBean implements Serializable {
    private int actCount;
    private int orgCount;
    /**
     * A plain int, so no fraction of a unit can be held here.
     */
    private int serTime;
    private int volCount;

    public int getActCount() {
        return actCount;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public int getSerTime() {
        return serTime;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public void setSerTime(int serTime) {
        this.serTime = serTime;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }
}
