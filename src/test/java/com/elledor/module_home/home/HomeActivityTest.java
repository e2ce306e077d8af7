/*
 * Drives the home activity the way the app reaches it. openHome writes the home style into the
 * backend's site config, sets the site id system property, opens the start screen, skips its
 * advert and opens the intent that the skip starts. Tests then inspect the first pager page, tap
 * bottom tabs found by their label, and read the intents the taps start. The site and location
 * system properties are process-wide state, so the @After method clears them before the next test
 * runs.
 */
package com.elledor.module_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.elledor.backend.BackendServer;
import com.elledor.cloud.webtv.yunshang.serviceimpl.ChannelConfigImpl;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.fragment.HomeFragment;
import com.elledor.module_home.home.fragment2.HomeFragment2;
import com.elledor.module_home.home.fragment2.main.HomeListFragment;
import com.elledor.module_home.home.nanbu.NanBuHomeFragment;
import com.elledor.module_home.main.MainActivity;
import com.elledor.question.question.QuestionHomeActivity;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_broke.scoop.ScoopHomeActivity;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddPictureFragment;
import com.elledor.webtv.module_circle.circle.practice.PracticeCircleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * /home/homeAct: its first tab is the home page that the site's config picks, the classic page
 * for home style "1", the tabbed page for other styles, and the NanBu page for site 148 whatever
 * the style; the city tab locates once the user allows it (the answer reaches the page through
 * this activity); the home page's menu grid still opens its pages after a far tab took the page
 * out of the pager and put it back; the seed's scoop menu, scoop tab and practice circle menu
 * open their screens.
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
        // System properties outlive the test; left set, a later test would start on site 148 or
        // with this test's location.
        System.clearProperty(ChannelConfigImpl.SITE_ID_PROPERTY);
        for (String key : new String[]{"latitude", "longitude", "province", "city"}) {
            System.clearProperty("webtv.location." + key);
        }
    }

    @Test
    public void cityTabShowsTheWeatherOnceLocationIsAllowed() throws Exception {
        // The location values are given as system properties under the webtv.location prefix,
        // which defaultSite removes afterwards.
        System.setProperty("webtv.location.latitude", "25.04");
        System.setProperty("webtv.location.longitude", "102.71");
        System.setProperty("webtv.location.province", "云南省");
        System.setProperty("webtv.location.city", "云上市");
        // Site "1" with style "1"; the tab is clicked through the parent of its label, the
        // clickable tab cell.
        HomeActivity home = openHome("1", "1");
        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "城市").getParent()).performClick();

        // Tapping the city tab first shows an in-app dialog, and the system permission request
        // only follows its confirmation.
        assertTrue("no location permission prompt", AppRun.waitUntil(() -> AppRun.dialog() != null));
        Dialog ask = AppRun.dialog();
        AppRun.viewWithText(ask.getWindow().getDecorView(), "确定").performClick();
        // Confirming the dialog makes the activity request the permission; Robolectric records the
        // request, and its first permission must be fine location.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(home).grantPermissions(asked);
        // Robolectric does not answer a permission request by itself, so after the grant the
        // result is delivered by calling onRequestPermissionsResult directly with request code 1.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        // 多云 appears only once locating succeeded and the weather for that place loaded.
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "多云"));
    }

    @Test
    public void firstTabIsThePageTheConfigPicks() throws Exception {
        // Each call starts the app anew: site 1 style 1 gives HomeFragment, site 1 style 2 gives
        // HomeFragment2, and site 148 gives NanBuHomeFragment even with style 1; the text argument
        // proves the page actually rendered.
        showsHome("1", "1", HomeFragment.class, "便民电话");
        showsHome("1", "2", HomeFragment2.class, "本地");
        showsHome("148", "1", NanBuHomeFragment.class, "本地");
    }

    @Test
    public void theNanBuHomeKeepsItsChannelTabsAndTitleImageWhenRecreated() throws Exception {
        // The first open only supplies an intent carrying site 148's start; a second activity is
        // built from that intent so it can be recreated through its controller.
        HomeActivity first = openHome("148", "1");
        org.robolectric.android.controller.ActivityController<HomeActivity> home = org.robolectric.Robolectric
                .buildActivity(HomeActivity.class, first.getIntent()).setup();
        // recreate runs the destroy-and-restore path, so the fragment comes back through the
        // fragment manager's saved state instead of being created fresh.
        home.recreate();
        assertTrue(AppRun.texts(home.get()).toString(), AppRun.waitForText(home.get(), "民生"));
        // The restored NanBu page must still have three channel tabs and its appName view shown.
        for (Fragment page : home.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof NanBuHomeFragment) {
                assertEquals(3, ((NanBuHomeFragment) page).home2tablayout.getTabCount());
                assertTrue(((NanBuHomeFragment) page).appName.isShown());
            }
        }
    }

    /**
     * A fixed screen size gives the views real dimensions, which the touch on the menu cell's
     * visible rectangle below relies on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuGridOpensItsPageAfterTheLiveTab() throws Exception {
        HomeActivity home = openHome("1", "1");
        // 答题 is an entry of the classic home page's menu grid.
        assertTrue(AppRun.waitForText(home, "答题"));
        // The live tab is far enough away that the pager takes the home page out and puts it back.
        for (String tab : new String[]{"直播", "首页"}) {
            ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), tab).getParent()).performClick();
            // Half a second of main looper time lets each tab switch and the pager's page changes
            // settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Empties the queue of started activities, so the intent read after the tap is the one the
        // tap started.
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        // The menu cell is looked up only now, after the home page left the pager and came back.
        View menu = AppRun.viewWithText(home.viewPager, "答题");
        Rect rect = new Rect();
        // The tap is sent as real down and up events at the centre of the cell's on-screen
        // rectangle through the root view, so it must pass the grid's own touch handling, not just
        // call a click listener.
        menu.getGlobalVisibleRect(rect);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            menu.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
        }
        // Lets the click that the view posts after ACTION_UP run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = AppRun.started();
        assertNotNull("the tap on 答题 opened nothing", started);
        assertEquals(QuestionHomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void seededMenuAndTabsOpenTheScoopScreensAndThePracticeCircle() throws Exception {
        // Signs the seed user in on the backend and stores the token and user name in app config,
        // the state a login leaves.
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn("13800000001", "yunshang123"));
        AppConfigUtil.getInstance().put("userName", "13800000001");
        HomeActivity home = openHome("1", "1");
        // Waits until the menu grid holds 我要爆料 before looking it up.
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(home.viewPager, "我要爆料") != null));
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        // the menu grid's second page
        View broke = AppRun.viewWithText(home.viewPager, "我要爆料");
        // Walks up from the label to the enclosing AdapterView, the grid that owns item clicks; if
        // there were none, the walk would reach the root, whose parent is not a View, and the cast
        // would fail.
        View cells = broke;
        while (!(cells instanceof AdapterView)) {
            cells = (View) cells.getParent();
        }
        ((AdapterView<?>) cells).performItemClick(broke, ((AdapterView<?>) cells).getPositionForView(broke), 0);
        // performItemClick with the cell's position goes through the grid's item click listener;
        // the scoop home screen must open with the menu's name as its title extra.
        Intent started = AppRun.started();
        assertEquals(ScoopHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("我要爆料", started.getStringExtra("title"));

        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "发布").getParent()).performClick();
        // The 发布 tab starts no activity; the pager's current page, read through the adapter's
        // getItem, must be the scoop add picture fragment.
        Fragment page = ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(home.viewPager.getCurrentItem());
        assertEquals(ScoopAddPictureFragment.class, page.getClass());

        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "实践").getParent()).performClick();
        // The 实践 tab shows a page whose 志愿圈 entry must open the practice circle with id "3".
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(home.viewPager, "志愿圈") != null));
        ((View) AppRun.viewWithText(home.viewPager, "志愿圈").getParent()).performClick();
        started = AppRun.started();
        assertEquals(PracticeCircleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("id"));
    }

    @Test
    public void theTabbedHomeListShowsItsShoppingRowOnceAfterLoadingMore() throws Exception {
        // Style 2 gives the tabbed home page, whose inner pager and adapter exist only after
        // loading, hence the wait for both.
        HomeFragment2 page = (HomeFragment2) homePage("1", "2");
        assertTrue(AppRun.waitUntil(() -> page.home2_vp != null && page.home2_vp.getAdapter() != null));
        HomeListFragment list = (HomeListFragment) ((HomePagerAdapter) page.home2_vp.getAdapter()).getItem(0);
        // Reads the list's private newsList by reflection; it is the same list object the fragment
        // appends to, so the waits below see later rows.
        List<GlobalNewsBean> rows = ReflectionHelpers.getField(list, "newsList");
        // The first page must hold exactly one row of type "20".
        assertTrue(AppRun.waitUntil(() -> shoppingRows(rows) == 1));
        int firstPage = rows.size();
        ReflectionHelpers.callInstanceMethod(list.refresh, "startLoadMore");
        // Once the second page arrives, the type "20" count must stay at one for two seconds;
        // waitUntil returning false means it never changed.
        assertTrue(AppRun.waitUntil(() -> rows.size() > firstPage));
        // time enough for a second shopping answer to come back
        assertFalse(AppRun.waitUntil(() -> shoppingRows(rows) != 1, 2000));
    }

    /**
     * Counts rows whose type is "20", for example 0 for an empty list and 2 if a loaded page added
     * a second such row.
     */
    private static int shoppingRows(List<GlobalNewsBean> rows) {
        int count = 0;
        for (GlobalNewsBean row : rows) {
            if ("20".equals(row.getType())) {
                count++;
            }
        }
        return count;
    }

    private static void showsHome(String siteId, String homeStyle, Class<? extends Fragment> type,
                                  String text) throws Exception {
        Fragment page = homePage(siteId, homeStyle);
        // The message names the site and style, so a failure among the three showsHome calls says
        // which combination went wrong.
        assertEquals("site " + siteId + ", style " + homeStyle, type, page.getClass());
        // The page's view may not exist yet, hence the null check inside the wait.
        assertTrue(type.getSimpleName() + " shows no " + text, AppRun.waitUntil(
                () -> page.getView() != null && AppRun.texts(page.getView()).contains(text)));
    }

    /** Serves the style, starts the app for the site as the splash does and returns home's first page. */
    private static Fragment homePage(String siteId, String homeStyle) throws Exception {
        HomeActivity home = openHome(siteId, homeStyle);
        return ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(0);
    }

    private static HomeActivity openHome(String siteId, String homeStyle) throws Exception {
        // The style always goes into site "1"'s stored appConfig, whatever siteId is; the site id
        // reaches the app only through the system property.
        BackendServer.store().site("1").getAsJsonObject("appConfig").addProperty("homeStyle", homeStyle);
        System.setProperty(ChannelConfigImpl.SITE_ID_PROPERTY, siteId);
        // Home is reached through the start screen, so it runs on whatever config the start screen
        // loaded.
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));
        // Skipping the advert starts home, and that started intent is then opened as its own
        // activity.
        main.findViewById(R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        return AppRun.open(intent);
    }
}
