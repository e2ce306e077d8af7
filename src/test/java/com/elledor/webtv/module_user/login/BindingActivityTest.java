package com.elledor.webtv.module_user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.login.wx.binding.BindingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After a WeChat sign-in whose account has no phone yet: the phone and the code sent to it bind
 * the WeChat account, which then signs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    private static final String PHONE = "13900000033";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    private static String codeSent() {
        String code = null;
        for (JsonObject sent : BackendServer.store().objects("captchas")) {
            if (PHONE.equals(Store.str(sent, "telphone"))) {
                code = Store.str(sent, "captcha");
            }
        }
        return code;
    }

    @Test
    public void thePhoneAndItsCodeBindTheWeChatAccount() throws Exception {
        // what the WeChat sign-in hands on for an openid that no account has
        Bundle wechat = new Bundle();
        wechat.putString("uid", "wx-openid-33");
        wechat.putString("name", "微信用户");
        wechat.putString("gender", "男");
        wechat.putString("iconurl", "");
        BindingActivity page = AppRun.open(AppRun.route("/users/binding", wechat));
        page.phononum.setText(PHONE);
        page.findViewById(R.id.btncode).performClick();
        assertTrue(AppRun.waitUntil(() -> codeSent() != null));
        page.editcode.setText(codeSent());
        page.editname.setText("湖畔微信");
        AppRun.waitUntil(() -> true);
        page.findViewById(R.id.binding).performClick();
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().find("users", "openid", "wx-openid-33") != null));
        assertEquals(PHONE, Store.str(BackendServer.store().find("users", "openid", "wx-openid-33"), "telphone"));
        // signed in as the bound account once the app has the answer
        assertTrue(AppRun.waitUntil(() -> PHONE.equals(CommonUtils.getInstance().getUserName())));
    }
}
