/*
 * Sits between the street rank activity and its model. It builds the model with itself as the
 * callback target, passes load requests down, and relays the model's results and more flag up to
 * the activity unchanged.
 */
package com.elledor.module_practice.rank.street;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeStreetRankPresenter implements PracticeStreetRankContract.PracticeStreetRankPresenter {

    private PracticeStreetRankActivity activity;
    private PracticeStreetRankModel model;

    public PracticeStreetRankPresenter(PracticeStreetRankActivity activity) {
        this.activity = activity;
        // The model keeps this presenter to deliver its asynchronous results, so each presenter
        // owns one model bound back to it.
        this.model = new PracticeStreetRankModel(this);
    }

    @Override
    public void loadList(String instId, String page, int type) {
        model.loadList(instId, page, type);
    }

    @Override
    public void showMessage(String message, boolean more) {
        activity.showMessage(message, more);
    }

    @Override
    public void showList(List<PracticeListBean> practiceList, boolean more) {
        activity.showList(practiceList, more);
    }
}
