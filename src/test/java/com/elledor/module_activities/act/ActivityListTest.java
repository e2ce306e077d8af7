/*
 * Robolectric tests that open the activity-list screens through the app's router and check the
 * texts they show. Backend setup runs once per class through AppRun.backend(), and
 * AppRun.freshStart() runs before each test. Each test then opens a screen by route or by
 * clicking, waits for a seeded title to appear, and only then checks the rest of the screen's
 * texts.
 */
package com.elledor.module_activities.act;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.module_activities.ActRun;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The activity lists: all of the site's (the page home menus open, the home tab the provider
 * gives) and the user's own (signed up, collected).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void actListShowsTheSiteActivitiesNewestFirst() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "精彩活动");
        Activity list = AppRun.open(AppRun.route("/act/actList", extras));
        assertTrue(AppRun.waitForText(list, "2025 城市马拉松"));
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.contains("精彩活动"));
        // Order is checked by position in the collected texts; if the second title were missing,
        // indexOf gives -1 and the check fails.
        assertTrue(texts.indexOf("2025 城市马拉松") < texts.indexOf("最美志愿者评选"));
        assertTrue(texts.contains("活动时间: 09.01 09:00-10.20 18:00"));
    }

    @Test
    public void theHomeScreensActivityTabListsThem() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        // The skip button must be shown before it is clicked; the click starts the next screen,
        // which AppRun.started() hands to AppRun.open.
        assertTrue(AppRun.waitUntil(() -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        main.findViewById(com.elledor.module_home.R.id.skip_btn).performClick();
        HomeActivity home = AppRun.open(AppRun.started());
        ((View) AppRun.viewWithText(home.findViewById(com.elledor.module_home.R.id.tabbar), "活动").getParent()).performClick();
        assertTrue(AppRun.waitForText(home, "2025 城市马拉松"));
        // The service is looked up by its interface through the router, so this checks that the
        // provider's home-tab fragment is the activity list type.
        ActivitiesService service = ARouter.getInstance().navigation(ActivitiesService.class);
        assertTrue(service.getActivityTempFragment("活动", false, 1) instanceof ActivityTempFragment);
    }

    @Test
    public void myActivitiesNeedASignedInUserAndListWhatTheyCollected() throws Exception {
        // Without a signed-in user the route yields null, so the screen cannot be opened.
        assertNull(AppRun.route("/act/activityMine", new Bundle()));

        ActRun.signIn();
        JsonObject collected = new JsonObject();
        collected.addProperty("actId", 1);
        collected.addProperty("phone", ActRun.READER);
        // The row links activity 1 to the reader's phone and is added before the screen opens, so
        // its first load can include it.
        BackendServer.store().list("actCollections").add(collected);
        Activity mine = AppRun.open(AppRun.route("/act/activityMine", new Bundle()));
        assertTrue(AppRun.waitForText(mine, "南湖摄影大赛"));
        // nothing signed up for yet: the first tab is empty
        assertTrue(AppRun.waitForText(mine, "暂无内容"));
    }
}
