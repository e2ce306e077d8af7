/*
 * Runs WeChat authorization through UMShareAPI and routes the result. The returned profile map is
 * kept in userInfo and its uid goes to the model. The model's outcome returns through
 * onLoginSuccess, onLoginError or navigateToBinding to the view.
 */
package com.elledor.webtv.module_user.login.wx;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WXLoginPresenter implements WXLoginContract.WXLoginPresenter {

    private WXLoginContract.WXLoginView view;
    private WXLoginContract.WXLoginModel model;
    /**
     * Holds the profile from the last completed authorization. navigateToBinding forwards it, so
     * onComplete must have set it before the model asks for binding.
     */
    private Map<String, String> userInfo;

    public WXLoginPresenter(WXLoginContract.WXLoginView view) {
        this.view = view;
        // The model receives this presenter so it can report its lookup result back.
        this.model = new WXLoginModel(this);
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        view.showLoginSuccess(userInfoBean);
    }

    @Override
    public void onLoginError(String msg) {
        view.showError(msg);
    }

    @Override
    public void navigateToBinding(String openId) {
        view.navigateToBinding(userInfo, openId);
    }

    @Override
    public void startWeChatLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                userInfo = data;
                model.loadUserInfo(data.get("uid"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                view.showError("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }
}
