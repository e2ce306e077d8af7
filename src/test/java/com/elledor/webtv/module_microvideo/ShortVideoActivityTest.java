/*
 * Robolectric tests for the short-video activity page opened through AppRun.route with id "1".
 * They switch its four pager tabs, tap through MicroRun.tap and read popups through
 * MicroRun.popup. They also drive the shoot bar by calling the activity's scroll callbacks
 * directly. MicroRun.freshStart runs before each test so debounced taps from one test do not block
 * the next.
 */
package com.elledor.webtv.module_microvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.elledor.webtv.module_microvideo.shortvideo.play.ShortVideoPlayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * /micro/short_video_main: an activity's works (newest first), themes, rankings and introduction
 * in four tabs; a work opens the player with the list it came from; the shoot bar slides away
 * while the list scrolls on and back when it scrolls back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        MicroRun.freshStart();
    }

    private static ShortVideoActivity open() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        return AppRun.open(AppRun.route("/micro/short_video_main", extras));
    }

    /** Opens the introduction tab and taps its share button, so the share board is showing. */
    private static ShortVideoActivity openTheIntroductionsShareBoard() throws Exception {
        // Write-storage permission is granted before the page opens, ahead of the share tap.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShortVideoActivity activity = open();
        activity.viewPager.setCurrentItem(3, false);
        assertTrue(AppRun.waitForText(activity, "我的城市·微视频大赛"));
        MicroRun.tap(activity, "分享");
        // The share board shows as a window of its own, so it is found among the window roots
        // rather than in the activity's views.
        assertTrue(AppRun.waitUntil(() -> MicroRun.popup() != null));
        return activity;
    }

    @Test
    public void showsTheWorksThemesRankingAndIntroduction() throws Exception {
        ShortVideoActivity activity = open();
        assertTrue(AppRun.waitForText(activity, "社区志愿者的一天"));
        List<String> texts = AppRun.texts(activity);
        // Newest first: the first work must come before the second in the on-screen text order.
        assertTrue(texts.toString(), texts.indexOf("社区志愿者的一天") < texts.indexOf("夜色中的云上大桥"));

        activity.viewPager.setCurrentItem(1, false);
        assertTrue(AppRun.waitForText(activity, "#城市风光#"));
        activity.viewPager.setCurrentItem(2, false);
        assertTrue(AppRun.waitForText(activity, "总榜"));
        activity.viewPager.setCurrentItem(3, false);
        assertTrue(AppRun.waitForText(activity, "我的城市·微视频大赛"));
        assertTrue(AppRun.texts(activity).contains("3参与"));
    }

    @Test
    public void theIntroductionsShareBoardOffersFeedback() throws Exception {
        openTheIntroductionsShareBoard();
        assertEquals(View.VISIBLE, MicroRun.popup().findViewById(R.id.feedback_layout).getVisibility());
    }

    @Test
    public void theIntroductionsTextSizeIsSaved() throws Exception {
        ShortVideoActivity activity = openTheIntroductionsShareBoard();
        MicroRun.popup().findViewById(R.id.share_text).performClick();
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null));
        AppRun.dialog().findViewById(com.elledor.webtv.module_microvideo.R.id.textsize_lv5).performClick();
        // The fifth size option must store 4 under fontSize; the 2 passed is only the default
        // returned when nothing was saved.
        assertEquals(4, SpfManager.getInstance(activity).getInt("fontSize", 2));
    }

    @Test
    public void aWorkOpensThePlayerWithItsList() throws Exception {
        ShortVideoActivity activity = open();
        assertTrue(AppRun.waitForText(activity, "夜色中的云上大桥"));
        // The tap climbs from the title to its clickable parent, and the started intent must
        // target the player with position 3, type 3 and actId "1".
        MicroRun.tap(activity, "夜色中的云上大桥");
        Intent play = AppRun.started();
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("position", -1));
        assertEquals(3, play.getIntExtra("type", -1));
        assertEquals("1", play.getStringExtra("actId"));
    }

    @Test
    public void theShootBarSlidesAwayOnScrollingAndBack() throws Exception {
        ShortVideoActivity activity = open();
        // A child scroll of 30 must slide the bar down to a positive translationY.
        activity.onChildScroll(30);
        AppRun.waitUntil(() -> activity.bottomBar.getTranslationY() > 0);
        float hidden = activity.bottomBar.getTranslationY();
        assertTrue(hidden > 0);
        // a small move or one the same way changes nothing
        activity.onChildScroll(5);
        activity.onListScrolled(40);
        // Waits the full 500 ms, since the condition is never true, so any animation the two calls
        // started has time to move the bar.
        AppRun.waitUntil(() -> false, 500);
        assertEquals(hidden, activity.bottomBar.getTranslationY(), 0.5f);
        // Scrolling back by 30 must bring the bar to translationY 0.
        activity.onListScrolled(-30);
        assertTrue(AppRun.waitUntil(() -> activity.bottomBar.getTranslationY() == 0));
    }
}
