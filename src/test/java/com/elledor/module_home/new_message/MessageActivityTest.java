/*
 * Checks the message centre's route guard and its unread counts. Without a sign-in the route
 * yields no intent. With the seed user signed in, the system and tip counts both read "2". Opening
 * the system notices and coming back clears the system count but leaves the tip count.
 */
package com.elledor.module_home.new_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.new_message.detail.MessageDetailActivity;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * /home/newMessage: the login interceptor lets only a signed-in user in; the page shows the
 * unread counts of each kind, and reading a kind clears its count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    private static void signIn() {
        // Signs in on the backend and stores the token and user name in app config.
        String token = BackendServer.store().signIn("13800000001", "yunshang123");
        AppConfigUtil.getInstance().put("loginToken", token);
        AppConfigUtil.getInstance().put("userName", "13800000001");
    }

    /**
     * A hidden count view reads as "", so no unread messages and counts not yet loaded look alike;
     * a shown one gives its text, such as "2".
     */
    private static String count(MessageActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void notSignedInTheRouteIsStopped() {
        // A null intent means the route was stopped, here with nothing stored from a sign-in.
        assertNull(AppRun.route("/home/newMessage", new Bundle()));
    }

    @Test
    public void signedInShowsUnreadCounts() throws Exception {
        signIn();
        MessageActivity activity = AppRun.open(AppRun.route("/home/newMessage", new Bundle()));
        // Waits for the system count to show before both counts are read.
        assertTrue(AppRun.waitUntil(() -> !count(activity, R.id.message_system_count).isEmpty()));
        assertEquals("2", count(activity, R.id.message_system_count));
        assertEquals("2", count(activity, R.id.message_tip_count));
    }

    @Test
    public void readingSystemNoticesClearsTheirCount() throws Exception {
        signIn();
        Intent route = AppRun.route("/home/newMessage", new Bundle());
        // Built with a controller so the list can be paused while the detail screen is open and
        // resumed afterwards, as when the user comes back.
        ActivityController<MessageActivity> list = Robolectric.buildActivity(MessageActivity.class, route).setup();
        MessageActivity activity = list.get();
        AppRun.waitUntil(() -> !count(activity, R.id.message_system_count).isEmpty());

        activity.findViewById(R.id.message_system).performClick();
        // Pausing stands for the list going to the background as detail opens; after the resume
        // below its counts are expected to update.
        list.pause();
        Intent detail = AppRun.started();
        assertEquals(MessageDetailActivity.TYPE_SYSTEM, detail.getStringExtra("type"));
        MessageDetailActivity read = AppRun.open(detail);
        // Waits until the notices have loaded before leaving, so the visit reads them.
        AppRun.waitForText(read, "系统维护通知");
        read.finish();

        list.resume();
        // The system count must become hidden, which count reports as "".
        assertTrue(AppRun.waitUntil(() -> count(activity, R.id.message_system_count).isEmpty()));
        assertEquals("2", count(activity, R.id.message_tip_count));
    }
}
