package com.elledor.webtv.module_circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * A long press on the text of a comment row (every character a clickable name or
 * content) reaches the row: 删除 for one's own comment, 投诉 for another's; taps on the name and
 * the content still open the user's page and reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentLongPressJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    private static final long LONG = ViewConfiguration.getLongPressTimeout() + 100;

    /** A finger on the first character of the part of the row's text, held for the time given. */
    private static void press(Activity activity, String row, String part, long heldMs) {
        assertTrue(AppRun.waitForText(activity, row));
        TextView text = (TextView) AppRun.viewWithText(activity.getWindow().getDecorView(), row);
        View root = AppRun.layOut(text);
        Layout layout = text.getLayout();
        int start = row.indexOf(part);
        int line = layout.getLineForOffset(start);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getTotalPaddingLeft()
                + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        CircleFixesJobsTest.pressAt(root, x, y, heldMs);
    }

    /** Waits for the dialog that offers the choice and returns it. */
    private static View offered(String choice) {
        assertTrue(choice, AppRun.waitUntil(() -> AppRun.dialog() != null
                && AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains(choice)));
        return AppRun.dialog().getWindow().getDecorView();
    }

    @Test
    public void aLongPressOnTheTextOffersDeleteOnOnesOwnAndComplaintOnAnothers() throws Exception {
        JsonObject own = new JsonObject();
        own.addProperty("topicId", 4);
        own.addProperty("username", CircleRun.READER);
        own.addProperty("reply", "");
        own.addProperty("content", "我也想去");
        own.addProperty("gmtCreate", Store.now());
        BackendServer.store().insert("circlePosts", own);
        TopicDetailActivity topic = AppRun.open("/circle/topic", AppRun.extras("id", "2"));
        press(topic, "赵师傅: 明天就去尝尝。", "明天", LONG);
        offered("投诉");
        // the release after the long press replies to nobody
        assertFalse(topic.findViewById(R.id.contented).isShown());
        AppRun.dialog().dismiss();

        press(topic, "云上读者: 我也想去", "我也想去", LONG);
        offered("删除").findViewById(R.id.delete).performClick();
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circlePosts", "content", "我也想去") == 0
                && !CircleRun.shows(topic.getWindow().getDecorView(), "我也想去")));
    }

    @Test
    public void tapsOnTheNameAndTheContentOpenTheUserAndReply() throws Exception {
        TopicDetailActivity topic = AppRun.open("/circle/topic", AppRun.extras("id", "2"));
        press(topic, "赵师傅: 明天就去尝尝。", "赵师傅", 50);
        Intent user = AppRun.started();
        assertNotNull(user);
        assertEquals("circle_zhao", user.getStringExtra("dstusername"));

        press(topic, "赵师傅: 明天就去尝尝。", "明天", 50);
        assertEquals("回复:赵师傅", ((EditText) topic.findViewById(R.id.contented)).getHint().toString());
    }
}
