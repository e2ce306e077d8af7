/*
 * Defines the MVP contract for WeChat login. The presenter drives authorization and relays
 * results. The view shows success or errors, or routes to account binding. The model looks up the
 * user for an openId.
 */
package com.elledor.webtv.module_user.login.wx;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

import java.util.Map;

public interface WXLoginContract {

    interface WXLoginPresenter {
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onLoginError(String msg);
        void navigateToBinding(String openId);
        void startWeChatLogin(Activity activity);
    }

    interface WXLoginView {
        void showLoginSuccess(UserInfoBean userInfoBean);
        void showError(String error);
        void navigateToBinding(Map<String, String> bundle, String uName);
    }

    interface WXLoginModel {
        void loadUserInfo(String openId);
    }

}
