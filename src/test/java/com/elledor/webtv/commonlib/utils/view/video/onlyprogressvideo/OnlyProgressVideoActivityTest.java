/*
 * Robolectric tests that open the progress-only video page through its ARouter route and check
 * what it does: it plays the given URL, pauses and resumes with the page's lifecycle, plays when
 * no cover is given and a frame can't be read, and handles back with fullscreen open. A backend is
 * started once per class, and its URL is passed in a system property. Before each test, Wi-Fi is
 * faked as the active network. The route is then followed, the Intent it starts is captured, and
 * the page is built from that Intent into the shared controller and activity fields.
 */
package com.elledor.webtv.commonlib.utils.view.video.onlyprogressvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

/**
 * The video player with only a progress bar, opened through its route "/player/videoOnlyProgress":
 * it plays the given URL (with or without a cover) and pauses while the page is out of sight, and
 * back first leaves fullscreen, then closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlyProgressVideoActivityTest {
    /**
     * Holds the URL prefix returned by BackendServer.start, which the cover extra is built from.
     */
    private static String base;

    /** Before Robolectric makes the Application, so the app reads the backend setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start(0);
        System.setProperty("webtv.backend", base);
    }

    @AfterClass
    public static void forgetBackend() {
        // Cleared after the class so test classes run later in the same JVM do not inherit this
        // backend setting.
        System.clearProperty("webtv.backend");
    }

    /**
     * The same string is passed as the URL extra, compared with the player's URL, and used as the
     * key for the frame-reading failure in the no-cover test.
     */
    private static final String VIDEO = "http://127.0.0.1:1/video/clip.mp4";

    private ActivityController<OnlyProgressVideoActivity> controller;
    private OnlyProgressVideoActivity activity;

    @Before
    public void openThroughTheRouteOnWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the route is followed, so the page is created with a connected Wi-Fi network
        // already in place.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Bundle extras = new Bundle();
        extras.putString(OnlyProgressVideoActivity.INTENT_KEY_VIDEO_URL, VIDEO);
        extras.putString(OnlyProgressVideoActivity.INTENT_KEY_VIDEO_COVER, base + "/static/cover.png");
        // Robolectric records activities started from the application instead of running them, so
        // the Intent is picked up below and built by hand.
        ARouter.getInstance().build("/player/videoOnlyProgress").with(extras).navigation(app);
        Intent started = null;
        // Polls at most 300 times with 10 ms sleeps, about three seconds in all. The main looper
        // is idled each round in case the start is posted there, and the loop stops at the first
        // recorded Intent.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route started nothing", started);
        // Building from the recorded Intent keeps the extras the route attached; setup() takes the
        // page through create, start and resume.
        controller = Robolectric.buildActivity(OnlyProgressVideoActivity.class, started).setup();
        activity = controller.get();
        // Runs work the page posted while starting, so the asserts see its settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routeOpensThePlayerWhichPlaysTheGivenVideo() {
        assertEquals(VIDEO, activity.player.getUrl());
        // Playback is expected to have begun by the end of setup, with no extra call.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.player.getCurrentState());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
    }

    @Test
    public void leavingThePagePausesTheVideoAndComingBackPlaysItOn() {
        // Pause then stop is the order Android uses when a page leaves sight; restart, start and
        // resume below is the order for coming back.
        controller.pause().stop();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.player.getCurrentState());
        controller.restart().start().resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.player.getCurrentState());
    }

    @Test
    public void aVideoWithoutACoverPlaysThoughItsFrameCannotBeRead() {
        // as on a device: the video's server can't be reached, so reading a frame of it fails
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(VIDEO, new HashMap<>()),
                new IllegalArgumentException("setDataSource failed"));
        // Only the URL extra is set, so this page has no cover and must fall back on reading a
        // frame, which fails.
        Intent noCover = new Intent(activity, OnlyProgressVideoActivity.class)
                .putExtra(OnlyProgressVideoActivity.INTENT_KEY_VIDEO_URL, VIDEO);
        OnlyProgressVideoActivity page = Robolectric.buildActivity(OnlyProgressVideoActivity.class, noCover).setup().get();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, page.player.getCurrentState());
    }

    @Test
    public void backLeavesFullscreenFirstAndThenClosesThePage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.player.getFullscreenButton().performClick();
        // Fullscreen adds a second child to the content view on top of the page's own layout, so
        // the count goes from one to two.
        assertEquals(2, content.getChildCount());

        // The first back only removes the fullscreen view. The page stays open, and only the
        // second back finishes it.
        activity.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
