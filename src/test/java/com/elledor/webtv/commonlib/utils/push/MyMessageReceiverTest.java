/*
 * Sends push callbacks to the receiver registered in the manifest, as broadcasts whose action is
 * one of the push SDK's MessageReceiver actions, and checks what reaches the home screen and the
 * event bus. A Listener is registered on the shared bus before each test and unregistered after
 * it, and it collects pushSkip and ShopTopRefresh events in the order they arrive. push() limits
 * the broadcast to the app's package, then polls the main looper for a started activity. Each test
 * can therefore assert both on the opened intent and on the events.
 */
package com.elledor.webtv.commonlib.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push receiver the manifest registers, reached as the push stand-in delivers pushes: by a
 * broadcast whose action names the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    public static class Listener {
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Event.pushSkip event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(Event.ShopTopRefresh event) {
            events.add(event);
        }
    }

    private final Listener listener = new Listener();
    private Application app;

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        // Registered for each test on the bus the receiver posts to; the matching unregister in
        // @After keeps one test's events out of the next.
        BusFactory.getBus().register(listener);
    }

    @After
    public void stopListening() {
        BusFactory.getBus().unregister(listener);
    }

    /** Sends the push as the stand-in's broadcast and returns the activity it opened, if any. */
    private Intent push(Intent broadcast) throws InterruptedException {
        // setPackage makes the broadcast reach only this app, and with it the receiver declared in
        // the manifest.
        app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
        Intent started = null;
        // Polls for about one second; a pass-through message starts no activity, so for it the
        // loop runs out and returns null.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    private static Intent openedNotice() {
        return new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra("title", "突发新闻")
                .putExtra("extraMap", "{\"type\":\"5\",\"newID\":\"7\"}");
    }

    @Test
    public void openedNotificationBringsTheHomeScreenWithThePushParameters() throws Exception {
        Intent home = push(openedNotice());

        assertNotNull("nothing was opened", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is tested as one bit, so other flags may be set alongside it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        PushParametersBean msg = (PushParametersBean) home.getSerializableExtra("msg");
        assertEquals("5", msg.getType());
        assertEquals("7", msg.getNewID());
        // Starting the home screen comes with exactly one pushSkip event carrying the same
        // parameters.
        assertEquals(1, listener.events.size());
        assertEquals("7", ((Event.pushSkip) listener.events.get(0)).getPushParameters().getNewID());
    }

    @Test
    public void withTheAppProcessGoneAnOpenedNotificationOpensNothing() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        // The only running process reported has the package name with a :push suffix, so the app's
        // main process appears to be gone.
        other.processName = app.getPackageName() + ":push";
        shadowOf(am).setProcesses(Collections.singletonList(other));

        // In that state no activity is started and no event is posted.
        assertNull(push(openedNotice()));
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void aPassThroughMessageGoesOutOnTheEventBus() throws Exception {
        push(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra("title", "t").putExtra("content", "{\"shop\":3}"));

        assertEquals(1, listener.events.size());
        // The content extra reaches the event unchanged, as its message.
        assertEquals("{\"shop\":3}", ((Event.ShopTopRefresh) listener.events.get(0)).getMessage());
    }
}
