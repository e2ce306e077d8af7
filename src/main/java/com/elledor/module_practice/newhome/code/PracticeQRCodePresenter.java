/*
 * Relays between the QR-code activity and its model. loadDetail forwards the volunteer id to the
 * model, and the model's results come back through showDetail and showError to the activity. The
 * model is built in the constructor with this presenter as its callback target.
 */
package com.elledor.module_practice.newhome.code;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeQRCodePresenter implements PracticeQRCodeContract.PracticeQRCodePresenter {
    private PracticeQRCodeActivity activity;
    private PracticeQRCodeModel model;

    public PracticeQRCodePresenter(PracticeQRCodeActivity activity) {
        this.activity = activity;
        model = new PracticeQRCodeModel(this);
    }

    @Override
    public void showDetail(PracticeVolunteerDetailBean item) {
        activity.showDetail(item);
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);

    }

    @Override
    public void loadDetail(String volId) {
        model.requestDetail(volId);
    }
}
