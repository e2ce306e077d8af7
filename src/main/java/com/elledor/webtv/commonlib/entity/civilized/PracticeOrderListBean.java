/*
 * Pairs a streetList of PracticeListBean entries with a list of PracticeOrderOptionBean types as
 * Serializable data; both lists stay null until their setters are called.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeOrderListBean implements Serializable {
    private List<PracticeListBean> streetList;

    private List<PracticeOrderOptionBean> types;

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public void setTypes(List<PracticeOrderOptionBean> types) {
        this.types = types;
    }
}
