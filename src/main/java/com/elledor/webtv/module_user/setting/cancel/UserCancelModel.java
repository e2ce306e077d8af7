/*
 * Account cancellation takes two independent requests. requestCode asks the server to send a
 * captcha to the phone, and commitCancel posts the phone with the captcha the user typed. Each
 * call first checks connectivity and, when offline, reports failure at once without building a
 * request. Both fetch their url and codeKey through DESedeUtil.getUrlInfo, encrypt a query-style
 * string with that key as the post body, and flag the request as encrypted with the same key.
 * Outcomes go only to the presenter given to the constructor. Neither method checks whether the
 * other has run.
 */
package com.elledor.webtv.module_user.setting.cancel;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 注销M层实现类
 * Sends the code request and the cancel request as encrypted posts, like the other captcha
 * requests of this module, and reports each outcome to the presenter's on* callbacks.
 */
public class UserCancelModel implements UserCancelContract.UserCancelModel {

    /**
     * Captcha type of an account cancellation (the password reset sends 2, the code login 3).
     */
    private static final int CODE_TYPE_CANCEL = 4;

    /**
     * The only state here: the target of every success and failure callback.
     */
    private UserCancelPresenter presenter;

    public UserCancelModel(UserCancelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCode(String phone) {
        // When offline, failure is reported through the code-failure callback and nothing is sent.
        if (!NetUtil.isConnected(UserApplication.getApplication())) {
            presenter.onCodeSendFailed("请检查网络...");
            return;
        }
        // The returned map supplies the "url" to post to and the "codeKey" used both to encrypt
        // the body and as the request's secret key.
        Map<String, String> info = DESedeUtil.getUrlInfo(UserUrl.newCaptchaUrl);
        // Before encryption the body reads "siteId=<site>&type=4&telphone=<phone>", with the phone
        // appended as given.
        EasyHttp.post(info.get("url"))
                .upString(DESedeUtil.encrypt(info.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId()
                        + "&type=" + CODE_TYPE_CANCEL + "&telphone=" + phone))
                .setEncrypt(true)
                .setSecretKey(info.get("codeKey"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The exception's message is dropped. The presenter always gets the same
                        // fixed text.
                        presenter.onCodeSendFailed("获取验证码失败!");
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Any successful response counts as sent. data is not parsed here, unlike
                        // in commitCancel.
                        presenter.onCodeSent();
                    }
                });
    }

    @Override
    public void commitCancel(String phone, String code) {
        if (!NetUtil.isConnected(UserApplication.getApplication())) {
            // When offline, failure goes to the general onError callback, not to the code-failure
            // one.
            presenter.onError("请检查网络...");
            return;
        }
        Map<String, String> info = DESedeUtil.getUrlInfo(UserUrl.destroyUserUrl);
        // The phone goes in the username field, so the body reads
        // "siteId=<site>&username=<phone>&captcha=<code>".
        EasyHttp.post(info.get("url"))
                .upString(DESedeUtil.encrypt(info.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId()
                        + "&username=" + phone + "&captcha=" + code))
                .setEncrypt(true)
                .setSecretKey(info.get("codeKey"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Shows the exception's own message when it has one, otherwise "注销失败!".
                        presenter.onError(e.getMessage() != null ? e.getMessage() : "注销失败!");
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Even a successful response is parsed as ApiResult. Only code == CODE_OK
                        // counts as cancelled, and any other code passes the server's message to
                        // onError.
                        ApiResult apiResult = new Gson().fromJson(data, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.onCancelSuccess();
                        } else {
                            presenter.onError(apiResult.getMessage());
                        }
                    }
                });
    }
}
