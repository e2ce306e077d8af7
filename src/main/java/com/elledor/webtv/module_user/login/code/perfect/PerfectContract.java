/*
 * Declares the profile-completion step's two view callbacks and its single submit request, which
 * takes username, captcha, nickname and code.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface PerfectContract {
    interface PerfectView {

        //保存信息成功
        void onLoginSuccess(UserInfoBean user);

        //错误提示
        void onLoginFailed(String message);
    }

    interface PerfectPresenterModel {
        void submitPerfectInfo(String username,String captcha,String nickname, String code);
    }


}
