/*
 * Bundles three ranking lists, one of PracticeListBean items, one of PracticeTeamBean items and
 * one of PracticeVolunteerBean items, as Serializable data. No ordering or ranking is computed
 * here: each list keeps the order the caller gave it and starts as null.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeRankBean implements Serializable {
    private List<PracticeListBean> insList;
    private List<PracticeTeamBean> orgList;
    private List<PracticeVolunteerBean> volList;

    public List<PracticeListBean> getInsList() {
        return insList;
    }

    public List<PracticeTeamBean> getOrgList() {
        return orgList;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setInsList(List<PracticeListBean> insList) {
        this.insList = insList;
    }

    public void setOrgList(List<PracticeTeamBean> orgList) {
        this.orgList = orgList;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }
}
