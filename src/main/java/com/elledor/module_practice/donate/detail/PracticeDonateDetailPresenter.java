/*
 * Connects the donation form screen to its model. submit forwards the form values unchanged to the
 * model, and the model's result callbacks go straight back to the activity. The presenter creates
 * its own model and keeps a reference to the activity it was built with.
 */
package com.elledor.module_practice.donate.detail;

public class PracticeDonateDetailPresenter implements PracticeDonateDetailContract.PracticeDonateDetailPresenter {
    private PracticeDonateDetailActivity activity;
    private PracticeDonateDetailModel model;

    public PracticeDonateDetailPresenter(PracticeDonateDetailActivity activity) {
        this.activity = activity;
        model = new PracticeDonateDetailModel(this);
    }

    @Override
    public void submit(String donateId, String name, String address, String phone, String postNum, String content, String remark) {
        model.submit(donateId, name, address, phone, postNum, content, remark);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        activity.onSubmitSuccess(msg);
    }

    @Override
    public void onSubmitError(String msg) {
        activity.onSubmitError(msg);
    }
}
