/*
 * Without sign-in the test_act route must start nothing, so route returns null. Once signed in,
 * the opened screen's injected bus must carry the expected name and a number of 0.
 */
package com.elledor.module_activities.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.elledor.module_activities.ActRun;
import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Dagger test screen: behind sign-in, it gets its Bus from the checked-in component.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void notSignedInTheRouteIsStopped() {
        // route keeps looking for a started activity for up to 15 s before returning null.
        assertNull(AppRun.route("/activities/test_act", new Bundle()));
    }

    @Test
    public void theComponentInjectsTheModulesBus() throws Exception {
        ActRun.signIn();
        TestActActivity screen = AppRun.open(AppRun.route("/activities/test_act", new Bundle()));
        assertEquals("楼上小王", screen.bus.getName());
        assertEquals(0, screen.bus.getNumber());
    }
}
