/*
 * Defines the binding screen's callbacks and the combined presenter-model that sends the SMS code
 * and binds the WeChat openid to a phone account.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public interface BindingContract {
    interface BindingView{
        void showBindSuccess(UserInfoBean userInfoBean);
        void showCodeError(String msg);
        void showBindError(String msg);
        void onCodeSent();
    }

    interface BindingPresenterModel{
        void sendCode(String telphoneNum);
        void bindAccount(String openid, String nickname, String telphone, String pushCode,String inviteCode ,String sex, String logo);
    }

}
