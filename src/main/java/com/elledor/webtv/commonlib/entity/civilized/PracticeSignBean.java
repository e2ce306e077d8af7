/*
 * Pairs a list of PracticeSignOrgBean with a list of PracticeSignTagBean and has no logic of its
 * own; each field stays null until its setter runs, and each getter returns the stored list
 * itself.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeSignBean implements Serializable {
    private List<PracticeSignOrgBean> orgList;
    private List<PracticeSignTagBean> tagList;

    public List<PracticeSignOrgBean> getOrgList() {
        return orgList;
    }

    public List<PracticeSignTagBean> getTagList() {
        return tagList;
    }

    public void setOrgList(List<PracticeSignOrgBean> orgList) {
        this.orgList = orgList;
    }

    public void setTagList(List<PracticeSignTagBean> tagList) {
        this.tagList = tagList;
    }
}
