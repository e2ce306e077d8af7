/*
 * Sits between the map activity and PracticeMapModel. Load requests go down to the model
 * unchanged, and the model's results and messages go straight up to the activity.
 */
package com.elledor.module_practice.map;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeMapPresenter implements PracticeMapContract.PracticeMapPresenter {
    private PracticeMapActivity activity;
    private PracticeMapModel model;

    /**
     * Creates its own model bound to this presenter, so model callbacks reach this activity.
     */
    public PracticeMapPresenter(PracticeMapActivity activity) {
        this.activity = activity;
        model = new PracticeMapModel(this);
    }

    @Override
    public void showMessage(String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void loadPractices(String siteId) {
        model.loadPractices(siteId);
    }

    @Override
    public void onPracticesLoaded(List<PracticeListBean> list) {
        activity.showPractices(list);
    }
}
