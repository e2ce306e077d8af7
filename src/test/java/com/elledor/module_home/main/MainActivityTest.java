/*
 * Opens the start screen by its route and follows it to home. The first test waits for the advert,
 * advances the main looper past its duration, and checks that home starts and the start screen
 * finishes, then that home's tab bar holds the configured tabs. The second test adds a second
 * advert to the backend and sets the stored rotation position so the launch shows it; tapping the
 * advert must open the news it links to.
 */
package com.elledor.module_home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.backend.BackendServer;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * /home/mainAct, which the splash opens: it reads the site's config from the backend, shows the
 * configured start advert for its duration and goes on to the home screen, whose bottom tabs
 * come from the same config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void configLeadsThroughTheAdvertToHomeWithItsTabs() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        // The skip button becoming visible marks that the config loaded and the advert is showing.
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));

        // Four seconds of looper time is taken to pass the configured advert duration, so home
        // opens on the timer without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = AppRun.started();
        assertNotNull("home not opened", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The start screen must finish itself after starting home, so back does not return to the
        // advert.
        assertTrue(main.isFinishing());

        HomeActivity activity = AppRun.open(home);
        // Waits for 城市, which appears once the tabs from the config are built.
        AppRun.waitForText(activity, "城市");
        List<String> tabs = AppRun.texts(activity.findViewById(R.id.tabbar));
        assertTrue(tabs.toString(), tabs.contains("首页") && tabs.contains("城市"));
    }

    @Test
    public void tapOnTheRotatedAdvertOpensThatAdvert() throws Exception {
        // Copies the seeded advert with id 1 and drops the copy's id so the store's insert sets
        // it; linkId "2" points the copy at news id 2.
        JsonObject second = BackendServer.store().findById("adverts", 1).deepCopy();
        second.remove("id");
        second.addProperty("linkId", "2");
        BackendServer.store().insert("adverts", second);
        // this launch shows the second advert
        SpfManager.getInstance(AppRun.app()).putInt("advPosition", 1);
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));

        main.findViewById(R.id.adv_layout).performClick();
        // Tapping the advert may start home as well; if the first started intent is home, the next
        // one is taken instead.
        Intent news = AppRun.started();
        if (news != null && HomeActivity.class.getName().equals(news.getComponent().getClassName())) {
            news = AppRun.started();
        }
        assertNotNull("the advert opened nothing", news);
        assertEquals(NormalNewsActivity.class.getName(), news.getComponent().getClassName());
        // The news id "2" is the linkId set on the copied advert, proving the rotated advert was
        // the one tapped.
        assertEquals("2", news.getStringExtra("id"));
    }
}
