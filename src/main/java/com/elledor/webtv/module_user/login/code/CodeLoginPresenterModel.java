/*
 * Runs the SMS-code login for a phone number. requestCode asks the server to send a code. login
 * first checks whether the account exists: if not, it sends the view to the profile-completion
 * step; if so, it logs in with the code, stores the returned token and fetches the user's details.
 * Every request first checks connectivity, and when offline it reports "请检查网络..." without sending
 * anything. The code and login requests read their URL and key from a decrypted descriptor and
 * post a DESede-encrypted form body. All outcomes reach the screen only through the view's
 * callbacks.
 */
package com.elledor.webtv.module_user.login.code;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.base.BaseModel;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.LoginFirstBean;
import com.elledor.webtv.commonlib.entity.user.UserBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;
import com.elledor.webtv.module_user.util.LoginUtils;

import java.util.Map;

public class CodeLoginPresenterModel extends BaseModel implements CodeLoginContract.CodeLoginPresenterModel {
    /**
     * Set once in the constructor; every success and failure path below reports through it.
     */
    private CodeLoginContract.CodeLoginView view;

    /**
     * 构造函数
     *
     * @param view 该view为接口时，调用activity中的方法
     */
    public CodeLoginPresenterModel(CodeLoginContract.CodeLoginView view) {
        this.view = view;
    }

    @Override
    public void requestCode(final String phonenum) {

        // When offline, the view gets the failure at once and no request is made.
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // decryptUrl yields a map with "url" and "codeKey"; the same key encrypts the body and
            // is set as the request's secretKey.
            Map<String, String> dd = DESedeUtil.decryptUrl(UserUrl.newCaptchaUrl);
            // The body is a query-string form such as "siteId=<id>&type=3&telphone=<phone>", with
            // the phone inserted as typed, then encrypted as a whole.
            EasyHttp.post(dd.get("url"))
                    .upString(DESedeUtil.encrypt(dd.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId() + "&type=" + 3 + "&telphone=" + phonenum)).encrypt(true)
                    .secretKey(dd.get("codeKey"))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // The ApiException is not inspected, so every failure shows the same
                            // fixed message.
                            view.onCodeFailed("获取验证码失败!");
                        }

                        @Override
                        public void onSuccess(String data) {
                            view.onCodeSent();
                        }
                    });

        } else {
            view.onCodeFailed("请检查网络...");
        }

    }


    @Override
    public void login(final String phonenum, final String code) {

        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // The existence check posts the username as a plain parameter, not through the
            // encrypted descriptor.
            EasyHttp.post(UserUrl.userExistUrl)
                    .params("username", phonenum)
                    .execute(new SimpleCallBack<LoginFirstBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // The server error code is mapped to a user message by LoginUtils.
                            view.onLoginFailed(LoginUtils.getAccountErrorMessage(e.getCode()));
                        }

                        @Override
                        public void onSuccess(LoginFirstBean data) {
                            // Only known accounts continue to the code login; for an unknown
                            // number the code is not sent to the server here.
                            if (data.isExist()) {
                                // The last three arguments are empty strings, so those form fields
                                // go out blank.
                                loginAfterCheck(phonenum,code,"","","");
                            } else {
                                //这里是进入完善信息界面
                                view.navigateToPerfectInfo();
                            }
                        }
                    });
        } else {
            view.onLoginFailed("请检查网络...");
        }

    }

    //验证码登录，成功后保存token并获取用户信息
    private void loginAfterCheck(final String phonenum, final String code, final String captcha, final String nickname, final String password) {
        // Checks connectivity again because this runs later, from the existence-check callback.
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            Map<String, String> dd = DESedeUtil.decryptUrl(UserUrl.newCaptchaLoginUrl);
            EasyHttp.post(dd.get("url"))
                    .upString(DESedeUtil.encrypt(dd.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId() + "&captcha=" + code + "&telphone=" + phonenum + "&nickname=" + captcha + "&code=" + nickname + "&password=" + password)).encrypt(true)
                    .secretKey(dd.get("codeKey"))
                    .execute(new SimpleCallBack<UserBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Failures from this step onward go to onRequestFailed rather than
                            // onLoginFailed.
                            view.onRequestFailed(LoginUtils.getAccountErrorMessage(e.getCode()));
                        }

                        @Override
                        public void onSuccess(UserBean data) {
                            // The token is written to AppConfigUtil as "loginToken" and to Hawk as
                            // "token" before the user-info request, so it stays stored even if
                            // that request fails.
                            AppConfigUtil.getInstance().put("loginToken", data.getToken());
                            Hawk.put("token", data.getToken());
                            //获取用户信息
                            queryUserInfo(data.getUsername());
                        }
                    });

        } else {
            view.onRequestFailed("请检查网络...");
        }
    }

    /**
     * 获取用户详情
     */
    private void queryUserInfo(final String username) {

        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // Queries by the username returned in the login response, not by the typed phone, and
            // sends siteId as a string.
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", username)
                    .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Error details are dropped and a fixed busy message is shown.
                            view.onRequestFailed("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserInfoBean data) {
                            // Login reaches the view as a success only here, after both requests
                            // have succeeded.
                            view.onLoginSuccess(data);
                        }
                    });

        } else {
            view.onRequestFailed("请检查网络...");
        }
    }


}
