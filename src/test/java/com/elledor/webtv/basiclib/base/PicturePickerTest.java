/*
 * Checks that tapping the avatar on the profile page starts the picture selector twice in a row,
 * with the selector closed by a back press in between. One backend serves the whole class. Each
 * test starts fresh and stores a sign-in token and user name before the profile activity is built
 * from its route. Each round clicks, reads the started intent, runs the selector to its back
 * press, resumes the profile and tears the selector down.
 */
package com.elledor.webtv.basiclib.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The picture picker opens from a page of the app (the avatar on the user's profile page) each
 * time it is asked for, also after it has been closed once.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, before any freshStart, so every test shares this backend.
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        // Stored after freshStart, so the signed-in token and user name are in place when the
        // profile page is built.
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn("13800000001", "yunshang123"));
        AppConfigUtil.getInstance().put("userName", "13800000001");
    }

    @Test
    public void avatarOpensThePickerAgainAfterItClosed() throws Exception {
        // Granted once before both rounds, so no permission prompt comes into either click.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent route = AppRun.route("/users/userInfo", null);
        // The route is resolved to an intent, and its target class is loaded by name and built
        // with that same intent, so the profile activity gets the route's extras.
        ActivityController<? extends Activity> profile = Robolectric.buildActivity(
                Class.forName(route.getComponent().getClassName()).asSubclass(Activity.class), route).setup();
        for (int pick = 0; pick < 2; pick++) {
            profile.get().findViewById(com.elledor.webtv.module_user.R.id.head_icon).performClick();
            Intent picker = AppRun.started();
            assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
            // The profile pauses while the picker is up and resumes after the back press, as on a
            // real switch between activities, so the next click meets a resumed page.
            profile.pause();
            ActivityController<PictureSelectorActivity> controller = Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup();
            controller.get().onBackPressed();
            profile.resume();
            controller.pause().stop().destroy();
            Thread.sleep(1000); // the picker takes no second tap within 800 ms
        }
    }
}
