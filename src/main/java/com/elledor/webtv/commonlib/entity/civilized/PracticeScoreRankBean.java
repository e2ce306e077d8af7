/*
 * Holds a list of ranked PracticeVolunteerBean entries, two ranking numbers and one separate vol
 * entry, all as Serializable data with no logic.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeScoreRankBean implements Serializable {

    private List<PracticeVolunteerBean> volList;
    private int orgRanking;
    private int ranking;
    /**
     * vol is kept apart from volList; nothing here checks that it appears in the list or that
     * ranking matches its position.
     */
    private PracticeVolunteerBean vol;

    public int getOrgRanking() {
        return orgRanking;
    }

    public int getRanking() {
        return ranking;
    }

    public PracticeVolunteerBean getVol() {
        return vol;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setOrgRanking(int orgRanking) {
        this.orgRanking = orgRanking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setVol(PracticeVolunteerBean vol) {
        this.vol = vol;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }

}
