/*
 * Relay between UserInfoActivity and UserInfoModel: request calls go straight to the model and
 * every callback goes straight to the activity, with no checks or state of its own. It holds the
 * concrete activity rather than the view interface, and it creates its model with itself as the
 * callback target, so each screen instance owns one presenter and model pair.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {
    private UserInfoActivity view;
    private UserInfoModel model;

    public UserInfoPresenter(UserInfoActivity view) {
        this.view=view;
        // Passing this lets the model's callbacks reach the activity through the matching methods
        // below.
        model = new UserInfoModel(this);
    }

    @Override
    public void loadUserInfo(String username) {
        model.loadUserInfo(username);
    }

    @Override
    public void modifyUserInfo(String sex, String email, String nikename) {
        model.modifyUserInfo(sex,email,nikename);
    }

    @Override
    public void uploadHeadIcon(String base64Str) {
        model.uploadHeadIcon(base64Str);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        view.onUserInfoLoaded(userInfoBean);
    }

    @Override
    public void onModifySuccess() {
        view.onModifySuccess();
    }

    @Override
    public void onUploadSuccess() {
        view.onUploadSuccess();
    }

    @Override
    public void showHeadIconError(String error) {
        view.showHeadIconError(error);
    }

    @Override
    public void showModifyError(String error) {
        view.showModifyError(error);
    }

    @Override
    public void showUserInfoError(String error) {
        view.showUserInfoError(error);
    }
}
