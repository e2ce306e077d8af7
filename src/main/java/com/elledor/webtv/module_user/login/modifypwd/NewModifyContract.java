/*
 * Pairs the password-reset screen's callbacks with the presenter's two requests; each request
 * reports through one success and one error callback.
 */
package com.elledor.webtv.module_user.login.modifypwd;

public class NewModifyContract {

    public interface NewModifyView {
        //数字验证码发送成功
        void showCodeSent();
        //数字验证码发送失败
        void showCodeError(String error);

        //修改成功
        void onModifySuccess();
        //修改失败
        void showModifyError(String error);
    }

    public interface NewModifyPresenterModel {
        //发送验证码
        void sendCode(String phonenum);

        /**
         * The activity passes the trimmed phone as num and an MD5 digest as password.
         */
        void submitReset(String num, String password, String code);
    }
}
