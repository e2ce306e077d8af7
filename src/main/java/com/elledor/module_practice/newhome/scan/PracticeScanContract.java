/*
 * Declares the three roles of the scan screen: view, model and presenter. Sign requests travel
 * from view to model, and the reply goes back to the view as error, success or sign-out prompt.
 */
package com.elledor.module_practice.newhome.scan;

/**
 *
 * 文件名： PracticeScanContract
 * 描    述： 扫一扫接口
 */
public interface PracticeScanContract {
    interface PracticeScanView {
        void showError(String msg);

        void showSuccessAndFinish(String msg);

        void showSignOutPrompt();
    }

    interface PracticeScanModel {
        void submitSign(String phone, String qrCode, String signType);
    }

    /**
     * The presenter has both directions: submitSign going down to the model, and the show methods
     * going up to the view.
     */
    interface PracticeScanPresenter {
        void submitSign(String phone, String qrCode, String signType);

        void showError(String msg);

        void showSuccessAndFinish(String msg);

        void showSignOutPrompt();
    }
}
