/*
 * Connects the scan activity and its model, adding no logic of its own. The activity's submitSign
 * goes to the model, and each reply the model reports is passed straight back to the same-named
 * activity method.
 */
package com.elledor.module_practice.newhome.scan;

/**
 *
 * 文件名： PracticeScanPresenter
 * 描    述： 扫一扫
 */
public class PracticeScanPresenter implements PracticeScanContract.PracticeScanPresenter {
    private PracticeScanModel model;
    private PracticeScanActivity activity;

    public PracticeScanPresenter(PracticeScanActivity activity) {
        this.activity = activity;
        // The model is given this presenter, so its replies come back here and not to the activity
        // directly.
        model = new PracticeScanModel(this);
    }

    @Override
    public void submitSign(String phone, String qrCode, String signType) {
        model.submitSign(phone, qrCode, signType);
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void showSuccessAndFinish(String msg) {
        activity.showSuccessAndFinish(msg);
    }

    @Override
    public void showSignOutPrompt() {
        activity.showSignOutPrompt();
    }
}
