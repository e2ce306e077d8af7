/*
 * Signs a user in from a WeChat openid through three chained requests, reporting results to a
 * presenter rather than a view. loadUserInfo posts the openid and site id to the WeChat info
 * endpoint. On success, requestLogin posts the returned WXUser's openid to the authorize endpoint
 * and stores the token in AppConfigUtil and Hawk. fetchUserInfo then loads the profile for
 * presenter.onLoginSuccess. Each step rechecks connectivity, and any failure ends in
 * presenter.onLoginError, except one error code in the first step that sends the presenter to
 * account binding instead.
 */
package com.elledor.webtv.module_user.login.wx;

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
import com.elledor.webtv.commonlib.entity.user.WXUser;
import com.elledor.webtv.commonlib.service.ChannelConfigService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;
import com.elledor.webtv.module_user.util.LoginUtils;

import java.util.Map;

public class WXLoginModel implements WXLoginContract.WXLoginModel {
    private WXLoginContract.WXLoginPresenter presenter;
    /**
     * Injected in the constructor before presenter is set; it supplies the site id to all three
     * requests.
     */
    @Autowired(name = "/app/config")
    public ChannelConfigService channelConfigService;

    public WXLoginModel(WXLoginContract.WXLoginPresenter presenter) {
        ARouter.getInstance().inject(this);
        this.presenter = presenter;
    }

    @Override
    public void loadUserInfo(final String openid) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // Both POST steps encrypt their body with the codeKey from getUrlInfo and also pass
            // that key to setCodeKey. The plain body here is openid=<openid>&siteId=<id>.
            Map<String, String> codeAndUrl = DESedeUtil.getUrlInfo(UserUrl.weChatInfoUrl);
            EasyHttp.post(codeAndUrl.get("url"))
                    .upString(
                            DESedeUtil.encrypt(codeAndUrl.get("codeKey"),
                                    "openid=" + openid +
                                            "&siteId=" + channelConfigService.getSiteId())//这里设置参数 。
                    )
                    .setEncrypt(true)
                    .setCodeKey(codeAndUrl.get("codeKey"))
                    .execute(new SimpleCallBack<WXUser>() {
                        @Override
                        public void onError(ApiException e) {
                            // 211: the openid is not bound to an account yet
                            if (e.getCode() == 211) {
                                presenter.navigateToBinding(openid);
                            }else {
                                // Every other error code yields one fixed message rather than a
                                // LoginUtils mapping.
                                presenter.onLoginError("登录失败");
                            }
                        }

                        @Override
                        public void onSuccess(WXUser wxUser) {
                            // The next request uses the openid returned by the server, not the
                            // argument.
                            requestLogin(wxUser.getOpenid());
                        }
                    });

        } else {
            presenter.onLoginError("请检查网络...");
        }
    }


    /**
     * Reached only from loadUserInfo's success callback, so connectivity is checked again here.
     */
    private void requestLogin(final String openid) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            Map<String, String> codeAndUrl = DESedeUtil.getUrlInfo(UserUrl.wechatAuthorizeUrl);
            EasyHttp.post(codeAndUrl.get("url"))
                    .upString(
                            DESedeUtil.encrypt(codeAndUrl.get("codeKey"),
                                    "openid=" + openid +
                                            "&siteId=" + channelConfigService.getSiteId())//这里设置参数 。
                    )
                    .setEncrypt(true)
                    .setCodeKey(codeAndUrl.get("codeKey"))
                    .execute(new SimpleCallBack<UserBean>() {
                                @Override
                                public void onError(ApiException e) {
                                    // Unlike the first step, errors here are mapped through
                                    // LoginUtils.getAccountErrorMessage.
                                    presenter.onLoginError(LoginUtils.getAccountErrorMessage(e.getCode()));
                                }

                                @Override
                                public void onSuccess(UserBean userBean) {
                                    // The token is stored before the profile request, so it
                                    // remains even if that request fails.
                                    AppConfigUtil.getInstance().put("loginToken", userBean.getToken());
                                    Hawk.put("token", userBean.getToken());
                                    fetchUserInfo(userBean.getUsername());
                                }
                            }
                    );
        } else {
            presenter.onLoginError("请检查网络...");
        }
    }

    private void fetchUserInfo(String username) {
        // This GET sends username and siteId as params, without the setEncrypt and codeKey steps
        // used above.
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", username)
                    .params("siteId", String.valueOf(channelConfigService.getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // A profile failure is reported as a login error with a fixed message.
                            presenter.onLoginError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            presenter.onLoginSuccess(userInfoBean);
                        }
                    });
        } else {
            presenter.onLoginError("请检查网络...");
        }
    }
}
