package com.elledor.webtv.module_circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.module_circle.circle.add.AddCircleActivity;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The circle: the party circle's 发送 takes the tap over its publish button, a tap or
 * long press on a comment row of a topic's feed reaches the row, and a circle post earns its
 * coins once a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleFixesJobsTest {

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
     * A finger on the view at the part of its width given (0.9: past a comment row's text), in
     * the screen as laid out on the phone, held for the time given.
     */
    public static void press(View view, float across, long heldMs) {
        View root = AppRun.layOut(view);
        Rect rect = new Rect();
        assertTrue(view.getGlobalVisibleRect(rect));
        pressAt(root, rect.left + rect.width() * across, rect.exactCenterY(), heldMs);
    }

    /** A finger at the point of the laid-out window, held for the time given. */
    public static void pressAt(View root, float x, float y, long heldMs) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + heldMs, MotionEvent.ACTION_UP, x, y, 0));
        // a list performs the row's click once the pressed state has been shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Types the text into the shown edit bar and taps its 发送 with a finger. */
    private static void send(View root, String text) {
        assertTrue(AppRun.waitUntil(() -> root.findViewById(R.id.contented).isShown()));
        ((EditText) root.findViewById(R.id.contented)).setText(text);
        press(root.findViewById(R.id.send_text), 0.5f, 50);
    }

    @Test
    public void partyCircleSendsTheCommentWithTheEditBarShown() throws Exception {
        Fragment party = ARouter.getInstance().navigation(CircleService.class).getPartyCircleFragment("408");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, party).commitNow();
        assertTrue(CircleRun.waitForPart(host, "义务植树"));

        host.findViewById(R.id.comment).performClick();
        send(host.getWindow().getDecorView(), "向党员学习");
        assertTrue(AppRun.texts(host).toString(), CircleRun.waitForPart(host, "云上读者: 向党员学习"));
        assertNull(AppRun.dialog());
    }

    @Test
    public void tapOnACommentRowRepliesAndALongPressOnOnesOwnOffersItsDelete() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "2");
        TopicDetailActivity topic = AppRun.open(AppRun.route("/circle/topic", extras));
        assertTrue(AppRun.waitForText(topic, "赵师傅: 明天就去尝尝。"));
        press(AppRun.viewWithText(topic.getWindow().getDecorView(), "赵师傅: 明天就去尝尝。"), 0.9f, 50);
        assertEquals("回复:赵师傅", ((EditText) topic.findViewById(R.id.contented)).getHint().toString());

        topic.findViewById(R.id.comment).performClick();
        send(topic.getWindow().getDecorView(), "我也想去");
        assertTrue(AppRun.waitForText(topic, "云上读者: 我也想去"));
        // a list row's long press comes a tap timeout and a long press timeout after the finger is down
        press(AppRun.viewWithText(topic.getWindow().getDecorView(), "云上读者: 我也想去"), 0.9f, 1000);
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null
                && AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("删除")));
    }

    /** Posts a moment in topic 2 and waits for the screen to end. */
    private static void post(String text) throws Exception {
        Bundle type = new Bundle();
        type.putInt("type", 1);
        AddCircleActivity add = AppRun.open("/circle/add", type);
        assertTrue(CircleRun.waitForPart(add, "#美食推荐#"));
        ((EditText) add.findViewById(R.id.add_circle_content)).setText(text);
        add.findViewById(R.id.add_circle_submit).performClick();
        assertTrue(AppRun.waitUntil(add::isFinishing));
    }

    private static long coins() {
        return Store.num(BackendServer.store().find("integralAccounts", "username", CircleRun.READER), "coin");
    }

    @Test
    public void theDaysFirstPostEarnsTheSocietyCoinsAndASecondNone() throws Exception {
        long before = coins();
        post("江边看日落");
        assertEquals("发布帖子，获得20金币！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, coins());

        post("江边看日出");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, coins());
    }
}
