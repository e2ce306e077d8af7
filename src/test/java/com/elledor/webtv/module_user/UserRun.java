package com.elledor.webtv.module_user;

import com.elledor.backend.BackendServer;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.orhanobut.hawk.Hawk;

/**
 * What the user-module tests add to AppRun: signing in as the seeded reader, as a password
 * sign-in leaves the app.
 */
public final class UserRun {
    public static final String READER = "13800000001";
    public static final String PASSWORD = "yunshang123";

    private UserRun() {
    }

    public static void signIn() {
        String token = BackendServer.store().signIn(READER, PASSWORD);
        AppConfigUtil.getInstance().put("loginToken", token);
        AppConfigUtil.getInstance().put("userName", READER);
        AppConfigUtil.getInstance().put("phoneNum", READER);
        AppConfigUtil.getInstance().put("nickName", "云上读者");
        Hawk.put("login", new UserInfoBean("云上读者", "M", READER, "1", "", "reader@yunshang.example", READER,
                "YS8001", "2025-06-01 09:00:00"));
    }
}
