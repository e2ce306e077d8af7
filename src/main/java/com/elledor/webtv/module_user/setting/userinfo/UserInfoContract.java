/*
 * Declares the three roles of the profile-edit screen. The model issues the three network requests
 * and the view receives their results. The presenter carries calls both ways: request methods down
 * to the model, and result and error callbacks up to the view. Each request has its own success
 * callback and its own error callback.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface UserInfoContract {
    interface UserInfoView {
        void onUserInfoLoaded(UserInfoBean userInfoBean);
        void onModifySuccess();
        void onUploadSuccess();
        void showHeadIconError(String error);
        void showModifyError(String error);
        void showUserInfoError(String error);
    }

    interface UserInfoPresenter {
        void loadUserInfo(String username);
        void modifyUserInfo(String sex,String email,String nikename);
        void uploadHeadIcon(String base64Str);
        void onUserInfoLoaded(UserInfoBean userInfoBean);
        void onModifySuccess();
        void onUploadSuccess();
        void showHeadIconError(String error);
        void showModifyError(String error);
        void showUserInfoError(String error);
    }

    interface UserInfoModel {
        void loadUserInfo(String username);
        void modifyUserInfo(String sex,String email,String nikename);
        void uploadHeadIcon(String base64Str);
    }
}
