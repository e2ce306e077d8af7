/*
 * Relays between a view and its model. Requests from the view are passed to the model, and the
 * model's callbacks are forwarded unchanged to the view with the same isLoadMore flag.
 */
package com.elledor.module_practice.score.mine.act;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeScoreMyActivityPresenter implements PracticeScoreMyActivityContract.PracticeScoreMyActivityPresenter {

    private PracticeScoreMyActivityContract.PracticeScoreMyActivityView view;
    private PracticeScoreMyActivityModel model;

    public PracticeScoreMyActivityPresenter(PracticeScoreMyActivityContract.PracticeScoreMyActivityView view) {
        this.view = view;
        // Passing this ties the model's callbacks to this presenter, and each presenter creates
        // and owns one model.
        this.model = new PracticeScoreMyActivityModel(this);
    }

    @Override
    public void requestActivityList(String phone, String page) {
        model.requestActivityList(phone, page);
    }

    @Override
    public void showLoading(String string, boolean isLoadMore) {
        view.showLoading(string, isLoadMore);
    }

    @Override
    public void showActivities(List<PracticeAcitivityBean> result, boolean isLoadMore) {
        // Called only with a non-empty list.
        view.showActivities(result, isLoadMore);
    }

    @Override
    public void requestActivityDetail(String volId, String page) {
        model.requestActivityDetail(volId, page);
    }
}
