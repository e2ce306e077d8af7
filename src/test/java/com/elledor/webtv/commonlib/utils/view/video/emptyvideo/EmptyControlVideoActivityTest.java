/*
 * Exercises the bare video player activity under Robolectric, with the active network set through
 * ConnectivityManager's shadow. network() chooses Wi-Fi, mobile data or no network before each
 * activity is opened. openDirectly() builds the activity from an explicit intent and idles the
 * main looper so start-up work has run; the first test goes through the router instead, as the app
 * does. The tests then read the player's state, the progress wheel, the latest dialog and toast,
 * the background alpha, and whether the activity is finishing.
 */
package com.elledor.webtv.commonlib.utils.view.video.emptyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The bare video player opened through its route "/player/videoEmptyControl": it plays the given
 * URL at once on Wi-Fi, asks first on mobile data, and closes on a tap outside, a swipe down or
 * the end of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyControlVideoActivityTest {
    /**
     * Base URL of the local backend, used here only for the cover image.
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
        System.clearProperty("webtv.backend");
    }

    /**
     * The video URL points at port 1 on loopback rather than the backend; the asserts look only at
     * the player's URL and state.
     */
    private static final String VIDEO = "http://127.0.0.1:1/video/clip.mp4";

    /** The active network: a connected one of the given type, or none for -1. */
    private static void network(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance takes detailed state, network type, subtype 0, available true and state; a
        // negative type leaves no active network at all.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static EmptyControlVideoActivity openDirectly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyControlVideoActivity.class)
                .putExtra(EmptyControlVideoActivity.VIDEO_URL_EXTRA, VIDEO);
        EmptyControlVideoActivity activity = Robolectric.buildActivity(EmptyControlVideoActivity.class, intent).setup().get();
        // Idling lets start-up work posted to the main looper run, such as the network check and
        // any dialog, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void routeOpensThePlayerWhichPlaysAtOnceOnWifi() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString(EmptyControlVideoActivity.VIDEO_URL_EXTRA, VIDEO);
        extras.putString(EmptyControlVideoActivity.VIDEO_COVER_EXTRA, base + "/static/cover.png");
        // Both the video URL and the cover URL travel in the route bundle; only the video URL is
        // asserted later.
        ARouter.getInstance().build("/player/videoEmptyControl").with(extras).navigation(app);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route started nothing", started);

        EmptyControlVideoActivity activity = Robolectric.buildActivity(EmptyControlVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // player, progressWheel, gestureView, backgroundLayout and rootLayout are read directly by
        // the tests, so they have to stay reachable from this package.
        assertEquals(VIDEO, activity.player.getUrl());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.player.getCurrentState());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        // On Wi-Fi no confirmation dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onMobileDataItAsksFirstAndDecliningClosesThePlayer() {
        network(ConnectivityManager.TYPE_MOBILE);
        EmptyControlVideoActivity accepted = openDirectly();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Until the question is answered, the player stays in its normal, not-playing state.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, accepted.player.getCurrentState());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, accepted.player.getCurrentState());

        // A second activity for the decline path; getLatestDialog now returns this activity's
        // dialog.
        EmptyControlVideoActivity declined = openDirectly();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void withoutANetworkItOnlySaysSo() {
        network(-1);
        EmptyControlVideoActivity activity = openDirectly();

        // With no network the activity only shows the library's no_net text as a toast: no dialog,
        // no playback, and the activity stays open.
        assertEquals(activity.getString(com.shuyu.gsyvideoplayer.R.string.no_net), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, activity.player.getCurrentState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void swipingDownFadesTheBackgroundAndFarEnoughClosesThePlayer() {
        network(ConnectivityManager.TYPE_WIFI);
        EmptyControlVideoActivity activity = openDirectly();
        long now = SystemClock.uptimeMillis();
        // Move distances are written in dp and multiplied by density, and the expected alpha below
        // uses the same pixel values.
        float density = activity.getResources().getDisplayMetrics().density;

        activity.gestureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int dy : new int[]{50, 150}) {
            // Two moves, 50 and then 150 dp below the down point; the alpha follows the latest
            // offset.
            activity.gestureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100 + dy * density, 0));
        }
        // The expected alpha is 1 minus the offset in pixels over 500: at density 1, 150 / 500
        // leaves 0.7.
        assertEquals(1 - 150 * density / 500, activity.backgroundLayout.getAlpha(), 0.01);
        assertFalse(activity.isFinishing());

        // Lifting at 150 dp is far enough to close the player, and the background then goes fully
        // transparent.
        activity.gestureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100 + 150 * density, 0));
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.backgroundLayout.getAlpha(), 0);
    }

    @Test
    public void aTapOutsideThePlayerOrTheEndOfTheVideoClosesIt() {
        network(ConnectivityManager.TYPE_WIFI);
        EmptyControlVideoActivity tapped = openDirectly();
        // A click on the root layout, outside the player, finishes the activity.
        tapped.rootLayout.performClick();
        assertTrue(tapped.isFinishing());

        EmptyControlVideoActivity watched = openDirectly();
        // The completion callback, called directly as the player does at the end of a video, also
        // finishes the activity.
        watched.player.onAutoCompletion();
        assertTrue(watched.isFinishing());
    }
}
