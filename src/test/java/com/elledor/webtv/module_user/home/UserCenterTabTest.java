/*
 * Checks the home screen's 我的 tab by reaching it as the app does, through the start advert's skip
 * button, then clicking entries and reading which activity each one starts. Signed-in tests call
 * UserRun.signIn before the tab is built, so the header shows the seeded reader's nickname. The
 * signed-out test skips that call, and every entry it clicks must lead to the login screen. The
 * backend starts once for the class and each test begins with AppRun.freshStart.
 */
package com.elledor.webtv.module_user.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.cloud.webtv.module_integral.taskcenter.TaskCenterActivity;
import com.elledor.cloud.webtv.module_integral.wallet.WalletActivity;
import com.elledor.cloud.webtv.module_integral.wallet.cash.CashActivity;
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

import java.util.Arrays;

/**
 * The 我的 tab of the home screen (type 5 in the site's tab config): the signed-in reader's
 * centre, from which settings open; signed out, the reader's own entries ask to sign in; with
 * the site's coin settings, the reader's coins and the coin screens (wallet, cash-out, sign-in,
 * task centre); after signing out, the sign-in button.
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

    /** The home screen from the start advert, with its 我的 tab shown. */
    private static HomeActivity mineTab() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        main.findViewById(com.elledor.module_home.R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        // A null intent means the skip click started nothing, so the test stops with that message
        // before trying to open it.
        assertNotNull("home not opened", intent);
        HomeActivity home = AppRun.open(intent);
        View tabbar = home.findViewById(com.elledor.module_home.R.id.tabbar);
        // The 我的 label may not be in the tab bar yet when the home opens, so the test waits for it
        // before clicking its parent item.
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(tabbar, "我的") != null));
        ((View) AppRun.viewWithText(tabbar, "我的").getParent()).performClick();
        return home;
    }

    /** The 我的 tab for the signed-in reader. */
    private static HomeActivity readersTab() throws Exception {
        UserRun.signIn();
        HomeActivity home = mineTab();
        // Waiting for the nickname that UserRun.signIn saved confirms the header shows the
        // signed-in reader, and the screen's texts become the failure message.
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "云上读者"));
        return home;
    }

    /**
     * Clicks the view with the given id and checks that the next started activity is the named
     * screen. It returns that intent so a caller can open the screen, as the sign-out test does
     * with the settings.
     */
    private static Intent opens(HomeActivity home, int id, Class<?> screen) {
        // what the home started before (its permission request) is not the screen of the tap
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
        }
        home.findViewById(id).performClick();
        Intent intent = AppRun.started();
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        // Comparing class names checks which component the intent names, not just that something
        // started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mineTabShowsTheReaderAndOpensSettings() throws Exception {
        opens(readersTab(), R.id.user_setting, SettingActivity.class);
    }

    @Test
    public void theSiteSettingsShowTheCoinsAndEachCoinEntryOpensItsScreen() throws Exception {
        HomeActivity home = readersTab();
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "1200金币"));
        assertTrue(AppRun.texts(home).containsAll(Arrays.asList("钱包", "提现", "签到", "任务中心")));
        opens(home, R.id.waller, WalletActivity.class);
        opens(home, R.id.putforward, CashActivity.class);
        // Both the sign-in icon and the task centre entry lead to TaskCenterActivity.
        opens(home, R.id.signin_img, TaskCenterActivity.class);
        opens(home, R.id.taskcenter, TaskCenterActivity.class);
    }

    @Test
    public void cashOutAndWalletShareTheirRow() throws Exception {
        HomeActivity home = readersTab();
        assertTrue(AppRun.waitForText(home, "提现"));
        // Equal widths show that wallet and cash-out split their row evenly. Waiting for 提现 first
        // makes sure the cash-out entry is shown before its width is read.
        assertEquals(home.findViewById(R.id.waller).getWidth(), home.findViewById(R.id.putforward).getWidth());
    }

    @Test
    public void signingOutShowsTheSignInButtonInTheHeader() throws Exception {
        HomeActivity home = readersTab();
        // The settings are opened from the tab's own entry, so the sign-out can be checked on the
        // home screen that stays open behind them.
        SettingActivity settings = AppRun.open(opens(home, R.id.user_setting, SettingActivity.class));
        assertTrue(AppRun.waitUntil(() -> settings.unlogin.getVisibility() == View.VISIBLE));
        settings.unlogin.performClick();
        // Signing out asks for confirmation first, and the dialog's 确定 button carries it out.
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppRun.waitForText(home, "点击登录"));
        // beside the avatar: the header's height is fixed at its first layout, which always holds the avatar
        assertTrue(home.findViewById(R.id.btn_signin).getBottom() <= home.findViewById(R.id.head_icon).getBottom());
        assertTrue(AppRun.texts(home).contains("签到"));
    }

    @Test
    public void signedOutTheReadersEntriesAskToSignIn() throws Exception {
        HomeActivity home = mineTab();
        int[] entries = {R.id.head_icon, R.id.message, R.id.user_my_scoop, R.id.user_scoop_follow,
                R.id.user_my_collection, R.id.user_my_activity, R.id.recommend};
        assertTrue(AppRun.waitUntil(() -> home.findViewById(R.id.head_icon) != null));
        // Clearing earlier starts means each AppRun.started call below returns the intent of that
        // entry's click, not one the home started before.
        shadowOf(AppRun.app()).clearNextStartedActivities();
        for (int entry : entries) {
            home.findViewById(entry).performClick();
            Intent opened = AppRun.started();
            assertNotNull("nothing opened", opened);
            // Each entry in the array, checked one by one, must start the login screen rather than
            // its own page.
            assertEquals(NewLoginActivity.class.getName(), opened.getComponent().getClassName());
        }
    }
}
