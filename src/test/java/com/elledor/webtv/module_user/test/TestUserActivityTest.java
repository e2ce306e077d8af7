/*
 * Opens the user module's test screen as the seeded reader and waits for its friend count text; no
 * user is added, so the count is 0.
 */
package com.elledor.webtv.module_user.test;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_user.UserRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user module's test screen: its friend list tabs open.
 */
@RunWith(RobolectricTestRunner.class)
public class TestUserActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void theTestScreenOpens() throws Exception {
        // Signed in inside the test because this class has no per-test setup.
        UserRun.signIn();
        TestUserActivity screen = AppRun.open(AppRun.route("/user/test_user", new Bundle()));
        assertTrue(AppRun.waitForText(screen, "你已经邀请了0位好友"));
    }
}
