package com.elledor.webtv.basiclib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a notch (display cutout), so full-screen players can keep clear of
 * it.
 */
public class NotchSizeUtil {

    /**
     * True when the activity's window reports a display cutout. Needs an attached window and
     * Android 9 or later; earlier versions report no notch.
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    public static boolean hasNotchScreen(Activity activity) {
        return hasNotch(activity);
    }
}
