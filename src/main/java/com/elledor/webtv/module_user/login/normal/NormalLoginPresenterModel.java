/*
 * Signs a user in with username and password, then loads that user's profile for the view. login
 * checks connectivity, encrypts a parameter string of site id, password and username, and posts it
 * to the URL derived from UserUrl.newLoginUrl. On success the returned token is stored in both
 * AppConfigUtil and Hawk before fetchUserInfo requests the profile. Every failure, including no
 * network at either step, ends in view.onLoginFailed, and only a loaded profile reaches
 * view.onLoginSuccess. The channelConfigService field, filled by ARouter injection in the
 * constructor, supplies the site id to both requests.
 */
package com.elledor.webtv.module_user.login.normal;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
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

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NormalLoginPresenterModel implements NormalLoginContract.NormalLoginPresenterModel {
    private NormalLoginContract.NormalLoginView view;
    /**
     * Set during construction by ARouter. If injection left it null, login would throw on
     * getSiteId.
     */
    @Autowired(name = "/app/config")
    public ChannelConfigService channelConfigService;

    public NormalLoginPresenterModel(NormalLoginContract.NormalLoginView view) {
        this.view = view;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void login(String username, String password) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // 根据UserUrl动态生成url和codeKey
            Map<String, String> codeAndUrl = DESedeUtil.getUrlInfo(UserUrl.newLoginUrl);
            // The body is encrypted with the same codeKey that is handed to setCodeKey. Only this
            // request also registers the Gson and RxJava2 factories.
            EasyHttp.post(codeAndUrl.get("url"))
                    .setEncrypt(true)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .setCodeKey(codeAndUrl.get("codeKey"))
                    .upString(
                            DESedeUtil.encrypt(codeAndUrl.get("codeKey"),
                                    "siteId=" + channelConfigService.getSiteId() +
                                            "&password=" + password + "&username=" + username)//这里设置参数 。
                    ).execute(new SimpleCallBack<UserBean>() {
                @Override
                public void onError(ApiException e) {
                    // Server error codes are turned into user-facing text by
                    // LoginUtils.getAccountErrorMessage.
                    view.onLoginFailed(LoginUtils.getAccountErrorMessage(e.getCode()));
                }

                @Override
                public void onSuccess(UserBean loginResultBean) {
                    AppConfigUtil.getInstance().put("loginToken", loginResultBean.getToken());
                    Hawk.put("token", loginResultBean.getToken());
                    // The profile lookup uses the username from the server response, not the typed
                    // one, and runs only after the token is saved.
                    fetchUserInfo(loginResultBean.getUsername());

                }
            });
        } else {
            view.onLoginFailed("请检查网络...");
        }
    }

    private void fetchUserInfo(String username) {
        // Connectivity is checked again because this runs later, from the login callback.
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", username)
                    .params("siteId", String.valueOf(channelConfigService.getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Any profile failure is reported as a login failure even though the
                            // token was already stored.
                            view.onLoginFailed("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserInfoBean t) {
                            view.onLoginSuccess(t);
                        }
                    });
        } else {
            view.onLoginFailed("请检查网络...");
        }
    }
}
