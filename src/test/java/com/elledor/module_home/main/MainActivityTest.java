package com.elledor.module_home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * /home/mainAct, which the splash opens: it reads the site's config from the backend, shows the
 * configured start advert for its duration and goes on to the home screen, whose bottom tabs
 * come from the same config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void configLeadsThroughTheAdvertToHomeWithItsTabs() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = AppRun.started();
        assertNotNull("home not opened", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(main.isFinishing());

        HomeActivity activity = AppRun.open(home);
        AppRun.waitForText(activity, "城市");
        List<String> tabs = AppRun.texts(activity.findViewById(R.id.tabbar));
        assertTrue(tabs.toString(), tabs.contains("首页") && tabs.contains("城市"));
    }
}
