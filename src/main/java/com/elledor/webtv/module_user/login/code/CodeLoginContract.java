/*
 * Pairs the SMS-code login presenter, which requests codes and logs in by phone and code, with the
 * view callbacks it reports results through.
 */
package com.elledor.webtv.module_user.login.code;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface CodeLoginContract {

    interface CodeLoginPresenterModel {
        void requestCode(String phone);
        void login(String phone, String code);
    }

    interface CodeLoginView {
        void onCodeSent();
        void onCodeFailed(String message);
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onLoginFailed(String message);
        void navigateToPerfectInfo();
        void onRequestFailed(String message);
    }
}
