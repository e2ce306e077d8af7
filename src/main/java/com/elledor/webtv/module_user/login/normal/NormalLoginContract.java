/*
 * Declares the two sides of the phone-and-password login: the presenter takes the phone and
 * password, and it answers through the view's success or failure callback.
 */
package com.elledor.webtv.module_user.login.normal;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface NormalLoginContract {

    interface NormalLoginPresenterModel {
        void login(String phone, String password);
    }

    interface NormalLoginView {
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onLoginFailed(String msg);
    }
}
