/*
 * Navigates with ARouter to a route that needs a signed-in user, with no user signed in, and
 * checks that the navigation is stopped. The callback records either arrival or interruption. On
 * interruption it appends the postcard's extra, so the expected outcome shows the route's login
 * extra, 1.
 */
package com.elledor.webtv.commonlib.utils.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The login interceptor as ARouter runs it on every navigation: a route whose table entry carries
 * the login extra 1 ("/home/newMessage", the messages list) is stopped while no user is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Test
    public void aRouteThatNeedsASignedInUserIsStoppedWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> outcome = new ArrayList<>();
        // The callback may run after navigation() has returned, so the loop below polls for the
        // outcome.
        ARouter.getInstance().build("/home/newMessage").navigation(app, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                outcome.add("arrived");
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                outcome.add("stopped " + postcard.getExtra());
            }
        });
        // Up to 300 tries at 10 ms, idling the main looper, until either callback has added an
        // entry.
        for (int i = 0; i < 300 && outcome.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only the interrupt fired, and postcard.getExtra() printed as 1.
        assertEquals("[stopped 1]", outcome.toString());
        // The application context recorded no started activity for this navigation.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
