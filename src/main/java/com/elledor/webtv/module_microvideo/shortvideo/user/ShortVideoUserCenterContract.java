/*
 * Declares the view, presenter and model roles for the user-center screen: the presenter asks the
 * model to load a user's info by phone, and results or messages return through the presenter to
 * the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoUserBean;

public interface ShortVideoUserCenterContract {
    interface ShortVideoUserCenterView {
        void showMessage(String msg); // 显示错误。
        void showUserInfo(ShortVideoUserBean bean); // 显示用户信息。
    }

    interface ShortVideoUserCenterPresenter {
        void showMessage(String msg);
        void loadUserInfo(String phone);
        void showUserInfo(ShortVideoUserBean bean);
    }

    interface ShortVideoUserCenterModel {
        void loadUserInfo(String phone);
    }
}
