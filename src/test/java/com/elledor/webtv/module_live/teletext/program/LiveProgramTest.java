package com.elledor.webtv.module_live.teletext.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_live.utils.RadioPlayerService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV and radio programs: the radio page plays the station in the radio player service once
 * the user agrees to use mobile data, and the TV page shows its days and their shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveProgramTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    private static Bundle program(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return extras;
    }

    @Test
    public void radioPlaysInThePlayerService() throws Exception {
        Activity radio = AppRun.open("/live/liveRadio", program("2"));
        assertTrue(AppRun.texts(radio).toString(), AppRun.waitForText(radio, "西岭交通广播"));
        assertTrue("no mobile data prompt", AppRun.waitUntil(() -> AppRun.dialog() != null));
        Dialog prompt = AppRun.dialog();
        AppRun.viewWithText(prompt.getWindow().getDecorView(), "继续播放").performClick();
        Intent service = shadowOf(AppRun.app()).getNextStartedService();
        assertNotNull("the player service was not started", service);
        assertEquals(RadioPlayerService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tvShowsTheScheduleOfItsDays() throws Exception {
        Activity tv = AppRun.open("/live/liveVideo", program("1"));
        assertTrue(AppRun.texts(tv).toString(), AppRun.waitForText(tv, "西岭综合频道"));
        assertTrue(AppRun.texts(tv).toString(), AppRun.waitForText(tv, "今天"));
        assertTrue(AppRun.texts(tv).contains("早间新闻"));
    }

    @Test
    public void aTvWithItsScheduleOnButNoDaysShowsItsEmptyScheduleAndRunsNoTimerThatThrows() throws Exception {
        // the schedule flag stays set while the day list the server sends is empty
        JsonObject media = BackendServer.store().find("liveMedia", "id", "1");
        media.addProperty("backDays", -1);
        media.addProperty("noticeDays", -1);
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        // as on a device, where an exception no thread catches ends the app
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Activity tv = AppRun.open("/live/liveVideo", program("1"));
            assertTrue(AppRun.texts(tv).toString(), AppRun.waitForText(tv, "小编正在准备内容"));
            AppRun.waitUntil(() -> !uncaught.isEmpty(), 2000);
            assertEquals("[]", uncaught.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
    }

    @Test
    public void lastShowOfTheDayIsReleasedAndReloadedOnTheMainThreadAfterMidnight() throws Exception {
        // one show all day, so the show on air is the last one of the day
        JsonObject allDay = new JsonObject();
        allDay.addProperty("start", "00:00");
        allDay.addProperty("end", "24:00");
        allDay.addProperty("name", "全天节目");
        JsonArray schedule = new JsonArray();
        schedule.add(allDay);
        BackendServer.store().find("liveMedia", "id", "1").add("schedule", schedule);
        LiveVideoActivity tv = AppRun.open("/live/liveVideo", program("1"));
        assertTrue(AppRun.texts(tv).toString(), AppRun.waitForText(tv, "全天节目"));
        assertTrue("no mobile data prompt", AppRun.waitUntil(() -> AppRun.dialog() != null));
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "继续播放").performClick();
        assertTrue(AppRun.waitUntil(() -> tv.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING));
        List<Boolean> stopsOnMain = new ArrayList<>();
        tv.videoPlayer.setPlayerListener(play -> {
            if (!play) {
                stopsOnMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // the page was loaded the day before, so the timer's next tick is past midnight
        ReflectionHelpers.setField(tv, "dayOfMonth", (int) ReflectionHelpers.getField(tv, "dayOfMonth") - 1);
        assertTrue("the player was not released", AppRun.waitUntil(() -> !stopsOnMain.isEmpty(), 15000));
        assertTrue("released off the main thread", stopsOnMain.get(0));
        // the reloaded page starts the stream again, which asks about mobile data again
        assertTrue("the schedule was not reloaded", AppRun.waitUntil(() -> AppRun.dialog() != null));
    }
}
