/*
 * Checks the live provider behind /live/service in two ways: the real start path from the main
 * activity through the start advert's skip button to the home screen's live tab, and each fragment
 * the provider hands out shown alone in a bare FragmentActivity. show hosts a fragment and marks
 * it visible without asserting anything, while shows adds the wait and check for a given text. The
 * last test detaches and reattaches the 4K column to check its web view is not added twice.
 */
package com.elledor.webtv.module_live.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.teletext.sandulive.SDLiveFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * /live/service: the live tab the config offers opens in the home screen, and the provider gives
 * each kind of home tab its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveServiceImplTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test, so each starts from what AppRun.freshStart leaves.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void homeLiveTabShowsTheLiveColumns() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        // The skip button exists only once the start advert shows, so the test waits for it first.
        assertTrue("start advert not shown", AppRun.waitUntil(() -> main.findViewById(R.id.skip_btn).isShown()));
        main.findViewById(R.id.skip_btn).performClick();
        // Robolectric records started activities instead of launching them, so the home intent is
        // taken and opened by hand.
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        HomeActivity home = AppRun.open(intent);
        // The live tab is waited for because the tab bar's labels are not there at once.
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(home.findViewById(R.id.tabbar), "直播") != null));
        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "直播").getParent()).performClick();
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "电视直播"));
        // Checked straight after the wait, since the page already shows its columns.
        assertTrue(AppRun.texts(home).contains("西岭综合频道"));
    }

    @Test
    public void providerGivesEachHomeTabItsPage() {
        LiveService live = ARouter.getInstance().navigation(LiveService.class);
        // Fails early with a plain message instead of a NullPointerException on the first call
        // below.
        assertNotNull("no /live/service", live);
        shows(live.getLiveListFragment("直播"), "西岭综合频道");
        shows(live.getNanBuLiveFragment(), "文体");
        shows(live.getMixLiveListFragment("广播", "2"), "西岭交通广播");
        shows(live.getTeleTextFragment("图解"), "教师业务培训直播（需密码）");
        // The URL points at the local machine; the test only looks for a WebView, not for loaded
        // content.
        Fragment column = live.getSanDuLiveFragment("http://127.0.0.1/4k");
        // The exact class is compared, so a subclass would fail.
        assertEquals(SDLiveFragment.class, column.getClass());
        show(column);
        // The id comes from the live module's R, not from the home module's R imported above.
        ViewGroup web = column.getView().findViewById(com.elledor.webtv.module_live.R.id.webView_layout);
        // Checks both that the layout exists and that its first child is a WebView.
        assertTrue("the 4K column shows no web page", web != null && web.getChildAt(0) instanceof WebView);
    }

    @Test
    public void aFourKColumnShownAgainKeepsItsOneWebPage() {
        Fragment column = ARouter.getInstance().navigation(LiveService.class).getSanDuLiveFragment("http://127.0.0.1/4k");
        show(column);
        // the home pager takes the page's view down when its tab leaves the kept range, and
        // makes it again when the tab comes back
        column.getParentFragmentManager().beginTransaction().detach(column).commitNow();
        column.getParentFragmentManager().beginTransaction().attach(column).commitNow();
        ViewGroup web = column.getView().findViewById(com.elledor.webtv.module_live.R.id.webView_layout);
        // Exactly one child: a second WebView added on reattach would make the count 2.
        assertEquals(1, web.getChildCount());
        assertTrue(web.getChildAt(0) instanceof WebView);
    }

    /** Shows the page in a screen of its own, as a home tab is shown. */
    private static void show(Fragment page) {
        // Each page gets its own host activity, taken through setup to the resumed state.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page visible, for pages that load only once they are shown.
        page.setUserVisibleHint(true);
        // The result is ignored here; shows does the assertion.
        AppRun.waitUntil(() -> page.getView() != null);
    }

    /** Shows the page and waits for the text. */
    private static void shows(Fragment page, String text) {
        show(page);
        // The failure message names the fragment class and the text it lacks.
        assertTrue(page.getClass().getSimpleName() + " shows no " + text, AppRun.waitUntil(
                () -> page.getView() != null && AppRun.texts(page.getView()).contains(text)));
    }
}
