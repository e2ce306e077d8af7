/*
 * Relays between view and model: loadTrends is passed to the model, and the model's results are
 * passed back to the view unchanged. The constructor creates its own model bound to this
 * presenter, so each view gets one presenter and model pair.
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTrendBean;

import java.util.List;

public class PracticeTrendPresenter implements PracticeTrendContract.PracticeTrendPresenter {

    private PracticeTrendModel model;
    private PracticeTrendContract.PracticeTrendView view;

    public PracticeTrendPresenter(PracticeTrendContract.PracticeTrendView view) {
        this.view = view;
        this.model = new PracticeTrendModel(this);
    }

    @Override
    public void loadTrends(String id, String page, boolean isOrg) {
        model.loadTrends(id, page, isOrg);
    }

    @Override
    public void showError(String msg, boolean isMore) {
        view.showError(msg, isMore);
    }

    @Override
    public void showTrends(List<PracticeTrendBean> list, boolean isMore) {
        view.showTrends(list, isMore);
    }
}
