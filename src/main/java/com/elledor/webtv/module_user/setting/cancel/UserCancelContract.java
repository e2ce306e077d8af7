/*
 * Declares the three roles in account cancellation. The model sends the code and cancel requests,
 * and the view shows their outcomes. The presenter has both sets of methods, so it can pass
 * requests down to the model and outcomes up to the view.
 */
package com.elledor.webtv.module_user.setting.cancel;

public interface UserCancelContract {
    /**
     * Starts requests only; it declares no outcome methods.
     */
    interface UserCancelModel {
        // 请求验证码
        void requestCode(String phone);
        // 提交注销
        void commitCancel(String phone, String code);
    }

    /**
     * Each callback reports the result of an earlier request.
     */
    interface UserCancelView {
        //失败
        void onError(String message);

        // 验证码发送成功
        void onCodeSent();

        // 验证码发送失败
        void onCodeSendFailed(String message);

        // 注销成功
        void onCancelSuccess();
    }

    /**
     * Combines the model's request methods with the view's result methods.
     */
    interface UserCancelPresenter {
        //失败
        void onError(String message);

        // 请求验证码
        void requestCode(String phone);
        // 提交注销
        void commitCancel(String phone, String code);

        // 验证码发送成功
        void onCodeSent();

        // 验证码发送失败
        void onCodeSendFailed(String message);

        // 注销成功
        void onCancelSuccess();
    }
}
