/*
 * Declares the register screen's presenter, which requests verification codes and submits
 * registrations, and the view callbacks it answers through.
 */
package com.elledor.webtv.module_user.login.register;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface NewRegisterContract {

    interface NewRegisterPresenterModel {
        /**
         * NewRegisterActivity passes the Md5Builder output as the password and the invitation code
         * as typed, possibly empty.
         */
        void register(String phoneNum, String MD5password, String nickname, String code, String invitationCode);
        void requestCode(String phone);
    }

    interface NewRegisterView {
        void onRegisterSuccess(UserInfoBean userInfoBean);
        void onError(String msg);
        void onFailed(String msg);
        void onCodeSent();
    }
}
