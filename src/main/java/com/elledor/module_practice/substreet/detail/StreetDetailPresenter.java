/*
 * Relays between StreetDetailActivity and StreetDetailModel: loadDetail is forwarded to the model
 * this presenter creates, and the model's results go straight to the activity. The model is built
 * with this presenter as its callback target, so each presenter owns exactly one model.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public class StreetDetailPresenter implements StreetDetailContract.StreetDetailPresenter {
    private StreetDetailActivity view;
    private StreetDetailModel model;

    public StreetDetailPresenter(StreetDetailActivity streetDetailActivity) {
        this.view = streetDetailActivity;
        model = new StreetDetailModel(this);
    }

    @Override
    public void showDetail(PracticeListBean bean) {
        view.showDetail(bean);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void loadDetail(String instId) {
        model.loadDetail(instId);
    }
}
