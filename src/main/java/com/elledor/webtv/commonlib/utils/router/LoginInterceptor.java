/*
 * Router interceptor that checks login for routes whose extra flag is 1. The injected user service
 * reports the login state through a callback. The route continues if the user is logged in and is
 * interrupted if not, or if the check fails. Routes with any other extra value pass straight
 * through.
 */
package com.elledor.webtv.commonlib.utils.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.UserService;

/**
 * 登录拦截器
 */
@Interceptor(name = "login", priority = 8)
public class LoginInterceptor implements IInterceptor {
    private Context mContext;
    @Autowired(name = "/user/userInfo")
    public UserService userService;

    @Override
    public void init(Context context) {
        mContext = context;
        // Injection happens in init, so userService is set before ARouter hands any route to
        // process.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        int isLogin = postcard.getExtra();
        if (isLogin == 1) {
            // Each branch must end in exactly one onContinue or onInterrupt call; otherwise the
            // navigation keeps waiting on this interceptor.
            userService.checkUserLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String message) {
                    // Interrupting with a null exception makes a failed check look the same to the
                    // caller as a logged-out user.
                    callback.onInterrupt(null);
                }

                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        callback.onContinue(postcard);
                    } else {
                        callback.onInterrupt(null);
                    }
                }
            });
        } else {
            callback.onContinue(postcard);
        }
    }
}
