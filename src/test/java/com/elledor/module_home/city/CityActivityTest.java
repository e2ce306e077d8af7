/*
 * Feeds a fixed position to the app through webtv.location system properties and opens /home/city
 * directly, without interceptors. It then waits for the weather and place texts. One test goes
 * through the prompt, grants the permission and delivers the result itself. The other grants
 * beforehand, so the weather must load on opening.
 */
package com.elledor.module_home.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elledor.module_home.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /home/city: after the user allows location, the page shows where the device is (location
 * stand-in) and that city's live weather (AMap weather stand-in, served by the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * System properties outlive a test in the same JVM, so each location key is cleared after
     * every test.
     */
    @After
    public void clearLocation() {
        for (String key : new String[]{"latitude", "longitude", "province", "city"}) {
            System.clearProperty("webtv.location." + key);
        }
    }

    @Test
    public void allowingLocationShowsTheCitysWeather() throws Exception {
        locateInYunshang();
        Bundle extras = new Bundle();
        extras.putString("title", "城事");
        CityActivity activity = AppRun.open("/home/city", extras);

        Dialog ask = AppRun.dialog();
        assertNotNull("no location permission prompt", ask);
        // Confirming the prompt makes the activity request the permission; fine location must be
        // the first one asked.
        AppRun.viewWithText(ask.getWindow().getDecorView(), "确定").performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(activity).grantPermissions(asked);
        // Granting on the shadow does not call the activity back, so the result is passed to
        // onRequestPermissionsResult here.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        // The screen's texts are the failure message, showing what appeared instead.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "多云"));
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("云南省云上市"));
    }

    @Test
    public void locationAllowedBeforeShowsTheWeatherOnOpening() throws Exception {
        locateInYunshang();
        // The permission is already granted on the application before the page opens.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CityActivity activity = AppRun.open("/home/city", AppRun.extras("title", "城事"));

        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "多云"));
    }

    /** The device's position: a point in 云南省云上市. */
    private static void locateInYunshang() {
        System.setProperty("webtv.location.latitude", "25.04");
        System.setProperty("webtv.location.longitude", "102.71");
        System.setProperty("webtv.location.province", "云南省");
        System.setProperty("webtv.location.city", "云上市");
    }
}
