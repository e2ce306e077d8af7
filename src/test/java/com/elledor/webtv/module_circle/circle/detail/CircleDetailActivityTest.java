/*
 * Exercises /circle/detail on seeded moments 4 and 1 and on a freshly posted one, asserting on
 * both the screen's texts and the store's circlePosts and circleTopics lists. Comments are typed
 * into contented and sent with send_text. The bracketed comment count, such as (3), is the sign
 * the app has had its answer. Touches on a comment go through press, which sends down and up
 * events to the window root with the main looper idled between. A short hold is therefore a tap,
 * and one past the long press timeout is a long press.
 */
package com.elledor.webtv.module_circle.circle.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.add.AddCircleActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * /circle/detail: a moment with its comments; a signed-in user's comment is added after the
 * others and stored, a comment after a reply goes to the moment and both count, a second comment
 * on a moment without comments is sent too, and a like puts the user first among those who liked
 * it; a tap on a comment's text starts a reply to it, a long press offers a complaint; a deleted
 * own moment stays out of the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    /**
     * Always waits for moment 4's text, so it suits only id 4.
     */
    private static CircleDetailActivity open(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        CircleDetailActivity detail = AppRun.open("/circle/detail", extras);
        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "老街口新开的米线店"));
        return detail;
    }

    @Test
    public void commentIsAddedAfterTheOthers() throws Exception {
        CircleDetailActivity detail = open("4");
        assertTrue(AppRun.waitForText(detail, "明天就去尝尝。"));
        ((EditText) detail.findViewById(R.id.contented)).setText("好吃不贵");
        detail.findViewById(R.id.send_text).performClick();

        assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, "好吃不贵"));
        // Order in the collected texts follows the screen, so the new comment must come after the
        // seeded one.
        assertTrue(AppRun.texts(detail).indexOf("明天就去尝尝。") < AppRun.texts(detail).indexOf("好吃不贵"));
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circlePosts", "content", "好吃不贵") == 1));
        // Two seeded comments plus this one give (3).
        assertTrue(CircleRun.waitForPart(detail, "(3)"));
    }

    @Test
    public void aCommentAfterAReplyGoesToTheMomentAndBothCount() throws Exception {
        CircleDetailActivity detail = open("4");
        assertTrue(AppRun.waitForText(detail, "明天就去尝尝。"));
        // A tap sets 赵师傅 as the reply target, so the sent comment shows as 回复赵师傅: 同去.
        press(AppRun.viewWithText(detail.getWindow().getDecorView(), "明天就去尝尝。"), 50);
        ((EditText) detail.findViewById(R.id.contented)).setText("同去");
        detail.findViewById(R.id.send_text).performClick();
        assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, "回复赵师傅: 同去"));

        ((EditText) detail.findViewById(R.id.contented)).setText("再来一碗");
        detail.findViewById(R.id.send_text).performClick();
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circlePosts", "content", "再来一碗") == 1));
        // The reply target is cleared after sending, so the next comment is stored with an empty
        // reply and goes to the moment.
        assertEquals("", BackendServer.store().find("circlePosts", "content", "再来一碗").get("reply").getAsString());
        // Two seeded comments, the reply and this comment give (4).
        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "(4)"));
    }

    @Test
    public void aSecondCommentOnAMomentWithoutCommentsIsSent() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        CircleDetailActivity detail = AppRun.open("/circle/detail", extras);
        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "周末社区义诊"));
        String[] texts = {"几点开始", "要带医保卡吗"};
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            ((EditText) detail.findViewById(R.id.contented)).setText(text);
            detail.findViewById(R.id.send_text).performClick();
            // Moment 1 starts with no comments, so pass 0 expects (1) and pass 1 expects (2).
            assertTrue(text, AppRun.waitUntil(() -> CircleRun.count("circlePosts", "content", text) == 1));
            // the app has its answer once the comment count moves on
            assertTrue(CircleRun.waitForPart(detail, "(" + (i + 1) + ")"));
        }
    }

    @Test
    public void likeNamesTheUserFirst() throws Exception {
        CircleDetailActivity detail = open("4");
        // The seeded likers are listed before the like.
        assertTrue(CircleRun.waitForPart(detail, "赵师傅、吴老师等2人觉得很赞"));
        detail.findViewById(R.id.praise_layout).performClick();

        // The reader's nickname is put first and the count goes from 2 to 3.
        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "云上读者、赵师傅、吴老师等3人觉得很赞"));
        assertTrue(BackendServer.store().find("circleTopics", "id", "4").get("lovers").toString().contains(CircleRun.READER));
    }

    /** A finger on the middle of the view (in the screen as laid out now), held for the time given. */
    private static void press(View view, long heldMs) {
        AppRun.texts(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre, the space the root view's dispatch uses.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling for the hold lets a long press callback posted on the down event run when the
        // hold passes the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + heldMs, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click the view posts on release.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnACommentsTextRepliesAndALongPressOffersAComplaint() throws Exception {
        CircleDetailActivity detail = open("4");
        assertTrue(AppRun.waitForText(detail, "明天就去尝尝。"));
        View comment = AppRun.viewWithText(detail.getWindow().getDecorView(), "明天就去尝尝。");
        press(comment, 50);
        assertEquals("回复:赵师傅", ((EditText) detail.findViewById(R.id.contented)).getHint().toString());

        // 100 past the long press timeout makes the long press fire before release.
        press(comment, ViewConfiguration.getLongPressTimeout() + 100);
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null && AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("投诉")));
    }

    @Test
    public void deletedOwnMomentStaysOutOfTheFeed() throws Exception {
        Bundle type = new Bundle();
        type.putInt("type", 1);
        AddCircleActivity add = AppRun.open("/circle/add", type);
        assertTrue(CircleRun.waitForPart(add, "#美食推荐#"));
        ((EditText) add.findViewById(R.id.add_circle_content)).setText("江边看日落");
        add.findViewById(R.id.add_circle_submit).performClick();
        assertTrue(AppRun.waitUntil(add::isFinishing));
        List<JsonObject> topics = BackendServer.store().objects("circleTopics");
        Bundle id = new Bundle();
        id.putString("id", topics.get(topics.size() - 1).get("id").getAsString());
        CircleDetailActivity detail = AppRun.open("/circle/detail", id);
        assertTrue(CircleRun.waitForPart(detail, "江边看日落"));
        detail.findViewById(R.id.more).performClick();
        ((ListView) AppRun.dialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        assertTrue(AppRun.waitUntil(detail::isFinishing));

        HomeActivity home = CircleRun.openHome();
        ((View) AppRun.viewWithText(home.findViewById(com.elledor.module_home.R.id.tabbar), "圈子").getParent()).performClick();
        // The seeded 义务植树 shows the feed has loaded, so the absence check below cannot pass on an
        // empty screen.
        assertTrue(CircleRun.waitForPart(home, "义务植树"));
        assertFalse(CircleRun.shows(home.getWindow().getDecorView(), "江边看日落"));
    }
}
