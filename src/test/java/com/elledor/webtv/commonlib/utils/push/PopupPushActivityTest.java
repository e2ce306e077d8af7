/*
 * Starts the popup push activity with the extras of a notice and checks three results: it opens
 * the home screen with the parsed parameters, posts one pushSkip on the event bus, and finishes
 * itself. The listener is registered before the activity is built so the post is not missed. It is
 * unregistered in finally so a failed assert cannot leave it on the shared bus for later tests.
 */
package com.elledor.webtv.commonlib.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page a system push notice opens (through the push stand-in's AndroidPopupActivity): it takes
 * the user to the home screen with the push's parameters and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupPushActivityTest {

    public static class Listener {
        public final List<PushParametersBean> skips = new ArrayList<>();

        @Subscribe
        public void onEvent(Event.pushSkip event) {
            skips.add(event.getPushParameters());
        }
    }

    @Test
    public void openedNoticeTakesTheUserHomeWithThePushParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The notice carries title, summary and extraMap; extraMap is JSON whose type and newID
        // are expected to come back in the bean.
        Intent notice = new Intent(app, PopupPushActivity.class)
                .putExtra("title", "突发新闻")
                .putExtra("summary", "摘要")
                .putExtra("extraMap", "{\"type\":\"1\",\"newID\":\"42\"}");
        Listener listener = new Listener();
        BusFactory.getBus().register(listener);
        try {
            // setup() runs create through resume; the home intent may be recorded later, so the
            // loop polls the main looper for about three seconds.
            PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).setup().get();
            Intent home = null;
            for (int i = 0; i < 300 && home == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                home = shadowOf(app).getNextStartedActivity();
            }

            assertNotNull("nothing was opened", home);
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            PushParametersBean msg = (PushParametersBean) home.getSerializableExtra("msg");
            assertEquals("1", msg.getType());
            assertEquals("42", msg.getNewID());
            // Exactly one pushSkip is posted for the one notice, with the same newID as the home
            // intent.
            assertEquals(1, listener.skips.size());
            assertEquals("42", listener.skips.get(0).getNewID());
            // Still finishing after home was opened, so the popup closes itself once it has sent
            // the user home.
            assertTrue(popup.isFinishing());
        } finally {
            BusFactory.getBus().unregister(listener);
        }
    }
}
