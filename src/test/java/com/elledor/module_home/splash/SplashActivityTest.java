/*
 * Launches the activity that the manifest names as launcher, with the stored flags set for a first
 * start or for a start after consent. It then checks the consent dialog's two buttons and where a
 * start after consent goes.
 */
package com.elledor.module_home.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher (the manifest's MAIN activity): on the first start it asks for consent (refusing
 * closes the app, agreeing shows the guide); once agreed it goes straight on to the start screen
 * that reads the config (MainActivity, see MainActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * agreed true stores Skip true and privacy false, and false stores the reverse, the
     * first-start state; reading the launcher from the package manager also proves the manifest's
     * launcher is SplashActivity.
     */
    private static SplashActivity launch(boolean agreed) {
        SpfManager.getInstance(AppRun.app()).putBoolean("Skip", agreed);
        SpfManager.getInstance(AppRun.app()).putBoolean("privacy", !agreed);
        Intent launcher = AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
        assertNotNull("the manifest names no launcher", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartAsksConsentAndRefusingCloses() {
        SplashActivity activity = launch(false);
        // The consent dialog is up right after setup, with no wait.
        Dialog consent = AppRun.dialog();
        assertNotNull("no consent dialog", consent);
        consent.findViewById(R.id.refuse_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingShowsTheGuide() {
        SplashActivity activity = launch(false);
        // Agreeing must show the guide's banner and store Skip as true, so the next launch takes
        // the agreed path.
        AppRun.dialog().findViewById(R.id.agree_btn).performClick();
        assertNotNull(activity.findViewById(R.id.banner_guide_background));
        assertTrue(SpfManager.getInstance(activity).getBoolean("Skip", false));
    }

    @Test
    public void agreedStartGoesOnToTheStartScreen() {
        SplashActivity activity = launch(true);
        // With consent already stored, setup alone must start MainActivity and finish the
        // launcher.
        Intent next = AppRun.started();
        assertNotNull("nothing started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
