/*
 * Talks to the server for the binding screen and reports to its view. sendCode posts an encrypted
 * request for a captcha. bindAccount posts an encrypted bind request, stores the returned token,
 * then fetches the full user profile; only that second call's success reaches showBindSuccess.
 * Each request first checks connectivity and reports an offline error without calling out.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;

import java.util.Map;

public class BindingPresenterModel implements BindingContract.BindingPresenterModel {
    private BindingContract.BindingView view;

    public BindingPresenterModel(BindingContract.BindingView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String telphoneNum) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            // parseUrl yields both the endpoint under url and the codeKey used to encrypt the
            // body, so the same map feeds both.
            Map<String, String> map = DESedeUtil.parseUrl(UserUrl.newCaptchaUrl);
            EasyHttp.post(map.get("url"))
                    .upString(DESedeUtil.encrypt(map.get("codeKey"), "siteId=" + CommonUtils.getInstance().getSiteId() + "&type=4&telphone=" + telphoneNum))
                    .encrypt(true)
                    .secretKey(map.get("codeKey"))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            view.showCodeError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(String o) {
                            // The raw response is parsed as ApiResult, and only code 200 counts as
                            // sent. Any other code, like a transport failure in d, re-enables the
                            // send button through showCodeError.
                            ApiResult<String> apiResult = new Gson().fromJson(o, ApiResult.class);
                            if (apiResult.getCode() == ApiResult.CODE_OK) {
                                view.onCodeSent();
                            } else {
                                view.showCodeError("获取验证码失败!");
                            }
                        }
                    });
        } else {
            view.showCodeError("请检查网络...");
        }
    }

    @Override
    public void bindAccount(String openid, String nickname, String telphone, String captcha, String inviteCode, String sex, String logo) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            Map<String, String> map = DESedeUtil.parseUrl(UserUrl.wechatAuthorizeUrl);
            // The body is a query string of openid, siteId, telphone, captcha, nickname, sex, logo
            // and inviteCode, concatenated with nickname URL-encoded and passed through DESedeUtil.encrypt with the
            // map's codeKey.
            EasyHttp.post(map.get("url"))
                    .upString(DESedeUtil.encrypt(map.get("codeKey"), "openid=" + openid + "&siteId=" + CommonUtils.getInstance().getSiteId() +
                            "&telphone=" + telphone + "&captcha=" + captcha + "&nickname=" + StringUtils.urlEncode(nickname) +
                            "&sex=" + sex + "&logo=" + logo+
                            "&inviteCode="+inviteCode))
                    .encrypt(true)
                    .secretKey(map.get("codeKey"))
                    .execute(new SimpleCallBack<UserBean>() {
                        @Override
                        public void onError(ApiException e) {
                            view.showBindError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserBean userBean) {
                            // The token is stored under loginToken in CommonUtils and passed to
                            // Hawk.put with key token, both before the profile request starts.
                            CommonUtils.getInstance().putString("loginToken", userBean.getToken());
                            Hawk.put("token", userBean.getToken());
                            requestUserInfo(userBean.getUsername());
                        }
                    });
        } else {
            view.showBindError("请检查网络...");
        }
    }

    /**
     * Fetches the profile by username and siteId. The view saves this result, not the bind
     * response, and failures here are reported as bind errors.
     */
    private void requestUserInfo(String uname) {
        if (NetUtil.isConnected(UserApplication.getApplication())) {
            EasyHttp.get(UserUrl.userInfoUrl)
                    .params("username", uname)
                    .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                    .execute(new SimpleCallBack<UserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            view.showBindError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            view.showBindSuccess(userInfoBean);
                        }
                    });
        } else {
            view.showBindError("请检查网络...");
        }
    }
}
