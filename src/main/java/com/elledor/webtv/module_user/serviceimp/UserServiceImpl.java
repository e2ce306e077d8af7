/*
 * Supplies the user module's side of a shared user service, registered with ARouter under a path
 * so other modules can look it up by that path. Login checks are forwarded to LoginUtils, and its
 * callback is adapted onto the caller's callback. The user-center fragment is built on request,
 * and the phone is read from app config.
 */
package com.elledor.webtv.module_user.serviceimp;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_user.home.UserCenterFragment;
import com.elledor.webtv.module_user.util.LoginUtils;

@Route(path = "/user/userInfo")
public class UserServiceImpl implements UserService {
    /**
     * Set by init; no other method in this class reads it.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Adapts one callback interface to the other. An error message goes to onFailure and a login
     * result goes to onLoginState, so the caller gets whichever of the two LoginUtils reports.
     */
    @Override
    public void checkUserLogin(final LoginCallBack callback) {
        LoginUtils.requestLogin(new com.elledor.webtv.module_user.util.LoginUtils.LoginCallBack() {
            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onResult(boolean hasLogin) {
                callback.onLoginState(hasLogin);
            }
        });
    }

    @Override
    public BaseFragment getUserCenterFragment(HomeActivityInterface homeActivityInterface) {
        return UserCenterFragment.newInstance(homeActivityInterface);
    }

    /**
     * Reads the value stored under "userName" and casts it to String. A stored value of another
     * type would throw ClassCastException here.
     */
    @Override
    public String getUserPhone() {
        return (String) AppConfigUtil.getInstance().get("userName");
    }
}
