package com.elledor.module_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elledor.backend.BackendServer;
import com.elledor.cloud.webtv.yunshang.serviceimpl.ChannelConfigImpl;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.fragment.HomeFragment;
import com.elledor.module_home.home.fragment2.HomeFragment2;
import com.elledor.module_home.home.nanbu.NanBuHomeFragment;
import com.elledor.module_home.main.MainActivity;
import com.elledor.question.question.QuestionHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * /home/homeAct: its first tab is the home page that the site's config picks, the classic page
 * for home style "1", the tabbed page for other styles, and the NanBu page for site 148 whatever
 * the style; the city tab locates once the user allows it (the answer reaches the page through
 * this activity); the home page's menu grid still opens its pages after a far tab took the page
 * out of the pager and put it back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @After
    public void defaultSite() {
        System.clearProperty(ChannelConfigImpl.SITE_ID_PROPERTY);
        for (String key : new String[]{"latitude", "longitude", "province", "city"}) {
            System.clearProperty("webtv.location." + key);
        }
    }

    @Test
    public void cityTabShowsTheWeatherOnceLocationIsAllowed() throws Exception {
        System.setProperty("webtv.location.latitude", "25.04");
        System.setProperty("webtv.location.longitude", "102.71");
        System.setProperty("webtv.location.province", "云南省");
        System.setProperty("webtv.location.city", "云上市");
        HomeActivity home = openHome("1", "1");
        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "城市").getParent()).performClick();

        assertTrue("no location permission prompt", AppRun.waitUntil(() -> AppRun.dialog() != null));
        Dialog ask = AppRun.dialog();
        AppRun.viewWithText(ask.getWindow().getDecorView(), "确定").performClick();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(home).grantPermissions(asked);
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "多云"));
    }

    @Test
    public void firstTabIsThePageTheConfigPicks() throws Exception {
        showsHome("1", "1", HomeFragment.class, "便民电话");
        showsHome("1", "2", HomeFragment2.class, "本地");
        showsHome("148", "1", NanBuHomeFragment.class, "本地");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuGridOpensItsPageAfterTheLiveTab() throws Exception {
        HomeActivity home = openHome("1", "1");
        assertTrue(AppRun.waitForText(home, "答题"));
        // The live tab is far enough away that the pager takes the home page out and puts it back.
        for (String tab : new String[]{"直播", "首页"}) {
            ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), tab).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        View menu = AppRun.viewWithText(home.viewPager, "答题");
        Rect rect = new Rect();
        menu.getGlobalVisibleRect(rect);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            menu.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = AppRun.started();
        assertNotNull("the tap on 答题 opened nothing", started);
        assertEquals(QuestionHomeActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void showsHome(String siteId, String homeStyle, Class<? extends Fragment> type,
                                  String text) throws Exception {
        Fragment page = homePage(siteId, homeStyle);
        assertEquals("site " + siteId + ", style " + homeStyle, type, page.getClass());
        assertTrue(type.getSimpleName() + " shows no " + text, AppRun.waitUntil(
                () -> page.getView() != null && AppRun.texts(page.getView()).contains(text)));
    }

    /** Serves the style, starts the app for the site as the splash does and returns home's first page. */
    private static Fragment homePage(String siteId, String homeStyle) throws Exception {
        HomeActivity home = openHome(siteId, homeStyle);
        return ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(0);
    }

    private static HomeActivity openHome(String siteId, String homeStyle) throws Exception {
        BackendServer.store().site("1").getAsJsonObject("appConfig").addProperty("homeStyle", homeStyle);
        System.setProperty(ChannelConfigImpl.SITE_ID_PROPERTY, siteId);
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));
        main.findViewById(R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        return AppRun.open(intent);
    }
}
