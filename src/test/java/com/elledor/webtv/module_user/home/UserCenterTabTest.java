package com.elledor.webtv.module_user.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.elledor.webtv.module_user.setting.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 我的 tab of the home screen (type 5 in the site's tab config): the signed-in reader's
 * centre, from which settings open; signed out, the reader's own entries ask to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTabTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    private static HomeActivity mineTab() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        main.findViewById(com.elledor.module_home.R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        HomeActivity home = AppRun.open(intent);
        View tabbar = home.findViewById(com.elledor.module_home.R.id.tabbar);
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(tabbar, "我的") != null));
        ((View) AppRun.viewWithText(tabbar, "我的").getParent()).performClick();
        return home;
    }

    @Test
    public void mineTabShowsTheReaderAndOpensSettings() throws Exception {
        UserRun.signIn();
        HomeActivity home = mineTab();
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "云上读者"));
        home.findViewById(R.id.user_setting).performClick();
        Intent settings = AppRun.started();
        assertNotNull("settings not opened", settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void signedOutTheReadersEntriesAskToSignIn() throws Exception {
        HomeActivity home = mineTab();
        int[] entries = {R.id.head_icon, R.id.message, R.id.user_my_scoop, R.id.user_scoop_follow,
                R.id.user_my_collection, R.id.user_my_activity, R.id.recommend};
        assertTrue(AppRun.waitUntil(() -> home.findViewById(R.id.head_icon) != null));
        shadowOf(AppRun.app()).clearNextStartedActivities();
        for (int entry : entries) {
            home.findViewById(entry).performClick();
            Intent opened = AppRun.started();
            assertNotNull("nothing opened", opened);
            assertEquals(NewLoginActivity.class.getName(), opened.getComponent().getClassName());
        }
    }
}
