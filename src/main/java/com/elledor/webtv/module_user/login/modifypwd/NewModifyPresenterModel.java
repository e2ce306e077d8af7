/*
 * Sends the password-reset flow's two requests, each after a connectivity check that reports
 * "请检查网络..." when offline. sendCode posts an encrypted code request; submitReset posts an
 * encrypted change-password form. Both take their URL and key from DESedeUtil.decryptUrl, use that
 * key to encrypt the body, and set it as the secretKey. Each outcome reaches the screen through
 * one NewModifyView callback.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.base.BaseModel;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserBean;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;
import com.elledor.webtv.module_user.util.LoginUtils;

import java.util.Map;

public class NewModifyPresenterModel extends BaseModel implements NewModifyContract.NewModifyPresenterModel {
    /**
     * 持有view对象
     */
    private NewModifyContract.NewModifyView view;

    /**
     * 构造函数
     *
     * @param view 该view为接口时，调用activity中的方法
     */
    public NewModifyPresenterModel(NewModifyContract.NewModifyView view) {
        this.view = view;
    }

    @Override
    public void sendCode(final String phonenum) {

        if (NetUtil.isConnected(UserApplication.getApplication())) {

            // Uses the same descriptor as the code login; this request differs there only in
            // sending type 2 instead of 3.
            Map<String, String> dd = DESedeUtil.decryptUrl(UserUrl.newCaptchaUrl);
            EasyHttp.post(dd.get("url"))
                    .upString(DESedeUtil.encrypt(dd.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId() + "&type=" + 2 + "&telphone=" + phonenum)).encrypt(true)
                    .secretKey(dd.get("codeKey"))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // Any failure shows the same fixed message, which also resets the
                            // screen's countdown.
                            view.showCodeError("获取验证码失败!");
                        }

                        @Override
                        public void onSuccess(String data) {
                            view.showCodeSent();
                        }
                    });

        } else {
            view.showCodeError("请检查网络...");
        }

    }

    @Override
    public void submitReset(final String num, final String password, final String code) {

        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // The change-password descriptor supplies its own URL and key.
            Map<String, String> dd = DESedeUtil.decryptUrl(UserUrl.newChangePasswordUrl);
            // The form carries siteId, the password as received, the phone as username and the
            // code as captcha.
            EasyHttp.post(dd.get("url"))
                    .upString(DESedeUtil.encrypt(dd.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId() + "&password=" + password + "&username=" + num + "&captcha=" + code)).encrypt(true)
                    .secretKey(dd.get("codeKey"))
                    .execute(new SimpleCallBack<UserBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // The server error code is turned into a readable message by
                            // LoginUtils.
                            view.showModifyError(LoginUtils.getAccountErrorMessage(e.getCode()));
                        }

                        @Override
                        public void onSuccess(UserBean data) {
                            // The returned UserBean is not used; the view is only told the change
                            // succeeded.
                            view.onModifySuccess();
                        }
                    });


        } else {
            // Offline submits fail at once, and the screen dismisses its loading dialog.
            view.showModifyError("请检查网络...");
        }

    }
}
