/*
 * Sits between the practice list view and its model. Load requests go straight to the model. The
 * model's results come back through showList and showMessage, which hand them to the view
 * unchanged.
 */
package com.elledor.module_practice.activity;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeActPresenter implements PracticeActContract.PracticeActPresenter {
    private PracticeActContract.PracticeActView view;
    private PracticeActModel model;

    public PracticeActPresenter(PracticeActContract.PracticeActView view) {
        this.view = view;
        // The model receives this presenter, so its callbacks arrive here; each presenter creates
        // its own model.
        model = new PracticeActModel(this);
    }

    @Override
    public void showMessage(String msg, boolean manualMore) {
        view.showMessage(msg, manualMore);
    }

    @Override
    public void showList(List<PracticeAcitivityBean> lists, boolean isMore) {
        view.showList(lists, isMore);
    }

    @Override
    public void loadActivitiesByOrg(String orgId, String page) {
        model.loadActivitiesByOrg(orgId, page);
    }

    @Override
    public void loadSiteActivities(String page,String status,String keystr,String type) {
        model.loadSiteActivities(page,status,keystr,type);
    }

    @Override
    public void loadActivitiesByInst(String instId, String page, String userId) {
        model.loadActivitiesByInst(instId, page, userId);
    }
}
