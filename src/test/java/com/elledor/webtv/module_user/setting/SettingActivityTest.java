package com.elledor.webtv.module_user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.UserRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: a signed-in user signs out after confirming; the page then offers it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        UserRun.signIn();
    }

    @Test
    public void signingOutForgetsTheUser() throws Exception {
        // the start screen keeps the site's config that the settings read
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue(AppRun.waitUntil(() -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        SettingActivity settings = AppRun.open(AppRun.route("/users/setting", new Bundle()));
        assertTrue(AppRun.waitUntil(() -> settings.unlogin.getVisibility() == View.VISIBLE));
        settings.unlogin.performClick();
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppRun.waitUntil(() -> settings.unlogin.getVisibility() == View.GONE));
        assertEquals("", CommonUtils.getInstance().getToken());
        assertEquals("", CommonUtils.getInstance().getUserName());
    }
}
