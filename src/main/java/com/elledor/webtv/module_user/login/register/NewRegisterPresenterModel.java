/*
 * Handles phone-number registration: requestCode asks the server to send a verification code, and
 * register submits the account details with that code. Both check connectivity, encrypt a
 * parameter string that starts with the site id using the codeKey that DESedeUtil.getUrlInfo
 * returns with the URL, and post it. A successful registration stores the returned token in
 * AppConfigUtil and Hawk. fetchUserInfo then loads the profile and hands it to
 * view.onRegisterSuccess. Failures go to view.onError for the code request, and to view.onFailed
 * for registration and profile loading.
 */
package com.elledor.webtv.module_user.login.register;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.UserBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.ChannelConfigService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;
import com.elledor.webtv.module_user.util.LoginUtils;

import java.util.Map;

public class NewRegisterPresenterModel implements NewRegisterContract.NewRegisterPresenterModel {
    private NewRegisterContract.NewRegisterView view;
    /**
     * Filled by the constructor's inject call, which runs before view is assigned. Every request
     * reads the site id from it.
     */
    @Autowired(name = "/app/config")
    public ChannelConfigService channelConfigService;

    public NewRegisterPresenterModel(NewRegisterContract.NewRegisterView view) {
        ARouter.getInstance().inject(this);
        this.view = view;
    }

    @Override
    public void requestCode(String phone) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // The map supplies "url" and "codeKey". The key both encrypts the body and is given to
            // setCodeKey.
            Map<String, String> codeAndUrl = DESedeUtil.getUrlInfo(UserUrl.newCaptchaUrl);
            // type=1 is fixed in this body; only the phone number varies.
            EasyHttp.post(codeAndUrl.get("url"))
                    .upString(
                            DESedeUtil.encrypt(codeAndUrl.get("codeKey"),
                                    "siteId=" + channelConfigService.getSiteId() +
                                            "&type=1&telphone=" + phone)//这里设置参数 。
                    )
                    .setEncrypt(true)
                    .setCodeKey(codeAndUrl.get("codeKey"))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            view.onError(LoginUtils.getAccountErrorMessage(e.getCode()));
                        }

                        @Override
                        public void onSuccess(String loginResultBean) {
                            // The string response body is ignored; any success just tells the view
                            // the code was sent.
                            view.onCodeSent();
                        }
                    });
        } else {
            view.onError("请检查网络...");
        }
    }

    @Override
    public void register(String username, String password, String nickname, String verifyCode, String phone) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // For site id 5 the plain body reads
            // siteId=5&password=…&username=…&nickname=…&captcha=<verifyCode>&code=<phone>. Only
            // nickname passes through StringUtils.urlEncode, and the phone travels under the key
            // code.
            Map<String, String> codeAndUrl = DESedeUtil.getUrlInfo(UserUrl.newMobileRegisterUrl);
            EasyHttp.post(codeAndUrl.get("url"))
                    .upString(
                            DESedeUtil.encrypt(codeAndUrl.get("codeKey"),
                                    "siteId=" + channelConfigService.getSiteId() +
                                            "&password=" + password +
                                            "&username=" + username +
                                            "&nickname=" + StringUtils.urlEncode(nickname) +
                                            "&captcha=" + verifyCode +
                                            "&code=" + phone)//这里设置参数 。
                    )
                    .setEncrypt(true)
                    .setCodeKey(codeAndUrl.get("codeKey"))
                    .execute(new SimpleCallBack<UserBean>() {
                                @Override
                                public void onError(ApiException e) {
                                    view.onFailed(LoginUtils.getAccountErrorMessage(e.getCode()));
                                }

                                @Override
                                public void onSuccess(UserBean loginResultBean) {
                                    // The token is saved before the profile request, so it stays
                                    // stored even if fetchUserInfo later fails.
                                    AppConfigUtil.getInstance().put("loginToken", loginResultBean.getToken());
                                    Hawk.put("token", loginResultBean.getToken());
                                    // The username comes from the server's response rather than
                                    // the registration form.
                                    fetchUserInfo(loginResultBean.getUsername());
                                }
                            }
                    );
        } else {
            view.onFailed("请检查网络...");
        }
    }

    private void fetchUserInfo(String username) {
        // Rechecked here because this runs from the registration callback, after a round trip.
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", username)
                    .params("siteId", String.valueOf(channelConfigService.getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Profile failures surface through onFailed, the same channel as
                            // registration errors.
                            view.onFailed("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserInfoBean t) {
                            view.onRegisterSuccess(t);
                        }
                    });
        } else {
            view.onFailed("请检查网络...");
        }
    }
}
