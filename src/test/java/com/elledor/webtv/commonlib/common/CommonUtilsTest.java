package com.elledor.webtv.commonlib.common;

import static org.junit.Assert.assertEquals;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CommonUtils keeps the channel's values (from the ChannelConfigService provider, /app/config) and
 * the signed-in user (the user module stores token and user in Hawk; memory is refilled from there
 * at start).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private static final List<String> USER_KEYS = Arrays.asList("loginToken", "userName", "nickName", "headicon",
            "email", "code", "inviteCode", "phoneNum", "userCheck", "userCheckReason", "sex");

    /** What a new start of the app has in memory: no user values. */
    private static void forgetMemory() {
        AppConfigUtil.getInstance().getConfigMap().keySet().removeAll(USER_KEYS);
    }

    @After
    public void signOut() {
        forgetMemory();
        for (String key : new String[]{"token", "login", "loginToken", "userName", "nickName"}) {
            Hawk.delete(key);
        }
        System.clearProperty("webtv.siteId");
    }

    /** checkLogin's answer, or the failure text. */
    private static List<Object> checkLogin() {
        final List<Object> answers = new ArrayList<>();
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                answers.add(isLogin);
            }

            @Override
            public void onFailure(String msg) {
                answers.add(msg);
            }
        });
        return answers;
    }

    @Test
    public void storedSignInIsReadBackAfterAStartAndLogoutClearsIt() {
        CommonUtils utils = CommonUtils.getInstance();
        forgetMemory();
        assertEquals("", utils.getToken());
        assertEquals("", utils.getUserName());
        assertEquals(Arrays.<Object>asList(false), checkLogin());

        // signed in: the user module keeps the token and the user object in Hawk
        UserInfoBean user = new UserInfoBean("小王", "M", "13800000000", "1", "http://127.0.0.1/a.png", null,
                "13800000000", "c42", null);
        Hawk.put("token", "token-1");
        Hawk.put("login", user);
        // the user is read from storage even before the start fills memory
        assertEquals("小王", utils.getNickName());
        utils.restore();
        // the user module's sign-in check reads token and user name straight from memory
        assertEquals("token-1", AppConfigUtil.getInstance().get("loginToken"));
        assertEquals("13800000000", AppConfigUtil.getInstance().get("userName"));
        assertEquals("token-1", utils.getToken());
        assertEquals("13800000000", utils.getUserName());
        assertEquals("小王", utils.getNickName());
        assertEquals("http://127.0.0.1/a.png", utils.getAvatar());
        assertEquals("c42", utils.getCode());

        // logout as the settings screen does it
        Hawk.delete("token");
        Hawk.delete("login");
        utils.saveConfig("nickName", "");
        utils.saveConfig("loginToken", "");
        utils.saveConfig("userName", "");
        assertEquals("", utils.getToken());
        assertEquals("", utils.getUserName());
        assertEquals(Arrays.<Object>asList(false), checkLogin());
        // and after the next start
        forgetMemory();
        utils.restore();
        assertEquals("", utils.getToken());
        assertEquals("", utils.getNickName());
        assertEquals("", utils.getAvatar());
    }

    @Test
    public void channelValuesComeFromTheConfigProviderAndItsSettings() {
        CommonUtils utils = CommonUtils.getInstance();
        String backend = System.getProperty("webtv.backend");
        try {
            System.setProperty("webtv.siteId", "7");
            System.setProperty("webtv.backend", "http://127.0.0.1:9/");
            assertEquals(7, utils.getSiteId());
            assertEquals("yunshang", utils.getTagName());
            assertEquals("http://127.0.0.1:9/", utils.getBaseUrl());
            // resources are joined as prefix + "/picture/...", so the prefix has no trailing "/"
            assertEquals("http://127.0.0.1:9", utils.getResourceBaseUrl());
        } finally {
            if (backend == null) {
                System.clearProperty("webtv.backend");
            } else {
                System.setProperty("webtv.backend", backend);
            }
        }
    }
}
