/*
 * Submits the completed phone-code login and then loads the resulting user's profile for a
 * PerfectView. submitPerfectInfo builds an encrypted form from the phone, captcha, nickname and
 * invite code, posts it, stores the returned token on success and chains into queryUserInfo. Only
 * that second request's success reaches view.onLoginSuccess. Every failure path, including no
 * network at either step, ends in view.onLoginFailed.
 */
package com.elledor.webtv.module_user.login.code.perfect;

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

public class PerfectPresenterModel implements PerfectContract.PerfectPresenterModel {

    private PerfectContract.PerfectView view;

    @Autowired(name = "/app/config")
    public ChannelConfigService channelConfigService;


    public PerfectPresenterModel(PerfectContract.PerfectView view) {
        // Injection runs first, so channelConfigService is set before any request reads the site
        // id.
        ARouter.getInstance().inject(this);
        this.view = view;
    }

    @Override
    public void submitPerfectInfo(String phone, String newCode, String nickname, String code) {
        if (NetUtil.isNetworkAvailable(UserApplication.getApplication())) {
            // 取出请求地址和加密密钥
            Map<String, String> dynamicDomainInfo = DESedeUtil.parseUrl(UserUrl.newCaptchaLoginUrl);
            String url = dynamicDomainInfo.get("url");
            String codeKey = dynamicDomainInfo.get("codeKey");
            // phone and captcha are appended as given without encoding. For site 3, captcha 1234,
            // phone 5550100, nickname Ann and invite AB12, the plain text is
            // siteId=3&captcha=1234&telphone=5550100&nickname=Ann&code=AB12&password= before
            // encryption.
            StringBuilder stringBuilder = new StringBuilder();
            // The query string is built with the nickname and invite code URL-encoded and sent
            // DES-encrypted with the key from the parsed URL; the password is always empty.
            stringBuilder.append("siteId=")
                    .append(channelConfigService.getSiteId())
                    .append("&captcha=")
                    .append(newCode)
                    .append("&telphone=")
                    .append(phone)
                    .append("&nickname=")
                    .append(StringUtils.urlEncode(nickname))
                    .append("&code=")
                    .append(StringUtils.urlEncode(code))
                    .append("&password=");
            String data = stringBuilder.toString();
            data = DESedeUtil.encrypt(codeKey, data);
            // The already-encrypted string is posted as the raw body, and the same codeKey is also
            // handed to the request through encryptKey.
            EasyHttp.post(url).upString(data).baseUrlEncrypt(true).encryptKey(codeKey)
                    .execute(new SimpleCallBack<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            // The token is written to two stores, AppConfigUtil under "loginToken"
                            // and Hawk under "token", before the profile request, so it stays
                            // saved even if queryUserInfo then fails.
                            AppConfigUtil.getInstance().put("loginToken", userBean.getToken());
                            Hawk.put("token", userBean.getToken());
                            // The profile lookup uses the username from the login response, not
                            // the screen's input.
                            queryUserInfo(userBean.getUsername());
                        }

                        @Override
                        public void onError(ApiException e) {
                            // LoginUtils maps the error code to a user message, and the
                            // exception's own message is not shown.
                            view.onLoginFailed(LoginUtils.getAccountErrorMessage(e.getCode()));
                        }
                    });
        } else {
            view.onLoginFailed("请检查网络...");
        }
    }


    /**
     * 查询userinfo
     */
    private void queryUserInfo(String username) {
        // The network is checked again because this runs later, inside the login callback.
        if (NetUtil.isNetworkAvailable(UserApplication.getApplication())) {
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", username)
                    .params("siteId", String.valueOf(channelConfigService.getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            view.onLoginSuccess(userInfoBean);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // A profile failure reports one fixed busy message even though the
                            // token is already stored.
                            view.onLoginFailed("网络繁忙，请稍后再试");
                        }
                    });
        } else {
            view.onLoginFailed("请检查网络...");
        }
    }
}
