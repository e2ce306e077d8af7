/*
 * Route-provider contract for the user module. It checks login state through LoginCallBack, builds
 * the personal-center fragment and reads the phone number stored on the device.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 用户 模块 路由服务
 */
public interface UserService extends IProvider {
    //登录情况回调
    interface LoginCallBack {
        void onLoginState(boolean isLogin);

        void onFailure(String msg);
    }

    //检查登录状态
    void checkUserLogin(LoginCallBack loginCallBack);

    //个人中心
    BaseFragment getUserCenterFragment(HomeActivityInterface homeActivityInterface);

    //获取本地保存的用户手机号
    String getUserPhone();
}
