package com.elledor.webtv.module_user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.utils.service.VersionService;
import com.elledor.webtv.module_user.UserRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: a signed-in user signs out after confirming; the page then offers it no more. A newer
 * release is downloaded from the update dialog.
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

    static SettingActivity openSettings() throws Exception {
        // the start screen keeps the site's config that the settings read
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue(AppRun.waitUntil(() -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        return AppRun.open(AppRun.route("/users/setting", new Bundle()));
    }

    @Test
    public void signingOutForgetsTheUser() throws Exception {
        SettingActivity settings = openSettings();
        assertTrue(AppRun.waitUntil(() -> settings.unlogin.getVisibility() == View.VISIBLE));
        settings.unlogin.performClick();
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppRun.waitUntil(() -> settings.unlogin.getVisibility() == View.GONE));
        assertEquals("", CommonUtils.getInstance().getToken());
        assertEquals("", CommonUtils.getInstance().getUserName());
    }

    @Test
    public void theNewReleaseIsDownloadedFromTheUpdateDialog() throws Exception {
        // the seeded release, published again as newer than the installed version 1
        BackendServer.store().object("version").addProperty("code", 2);
        SettingActivity settings = openSettings();
        settings.check_version.performClick();
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null));
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "立即下载").performClick();
        Robolectric.buildService(VersionService.class, shadowOf(AppRun.app()).getNextStartedService()).create().startCommand(0, 1);
        // the download ends (the package, not signed like the installed app, is then not installed)
        assertTrue(AppRun.waitUntil(() -> !PathConfigConstant.isDownloadingApk));
        // the package came in: its progress was shown (the channel stays after the notice goes)
        NotificationManager notifications = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("version"));
    }
}
