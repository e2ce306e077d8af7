/*
 * Sits between ShortVideoUserActivity and ShortVideoUserCenterModel, passing load requests down to
 * the model and its results up to the activity unchanged. It builds its own model and passes
 * itself in, so the model's callbacks come back here.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoUserBean;

public class ShortVideoUserCenterPresenter implements ShortVideoUserCenterContract.ShortVideoUserCenterPresenter {
    private ShortVideoUserActivity activity;
    private ShortVideoUserCenterModel model;

    public ShortVideoUserCenterPresenter(ShortVideoUserActivity activity) {
        this.activity = activity;
        model = new ShortVideoUserCenterModel(this);
    }

    @Override
    public void showMessage(String msg) {
        // 显示错误。
        activity.showMessage(msg);
    }

    @Override
    public void loadUserInfo(String phone) {
        // 加载用户信息。
        model.loadUserInfo(phone);
    }

    @Override
    public void showUserInfo(ShortVideoUserBean bean) {
        // 显示用户信息。
        activity.showUserInfo(bean);
    }
}
