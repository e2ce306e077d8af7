/*
 * Relays between the level activity and its model: fetch requests go down to the model, and
 * results or errors come back up to the activity unchanged.
 */
package com.elledor.module_practice.center.level;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public class PracticeLevelPresenter implements PracticeLevelContract.PracticeLevelPresenter {

    private PracticeLevelActivity activity;
    private PracticeLevelModel model;

    public PracticeLevelPresenter(PracticeLevelActivity activity) {
        this.activity = activity;
        // The model receives this presenter so its callbacks return here.
        model = new PracticeLevelModel(this);
    }

    @Override
    public void showLevels(List<PracticeLevelBean> list) {
        activity.showLevels(list);
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void fetchLevels() {
        model.fetchLevels();
    }
}
