/*
 * Plain container that pairs a list of PracticeAcitivityBean with a list of PracticeListBean; both
 * start null, and the accessors store and return the caller's list references directly.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeSearchBean implements Serializable{
    private List<PracticeAcitivityBean> act;
    private List<PracticeListBean> inst;

    public List<PracticeAcitivityBean> getAct() {
        return act;
    }

    public List<PracticeListBean> getInst() {
        return inst;
    }

    public void setAct(List<PracticeAcitivityBean> act) {
        this.act = act;
    }

    public void setInst(List<PracticeListBean> inst) {
        this.inst = inst;
    }
}
