package com.luck.picture.lib.samsung;

import android.os.Build;

/**
 * Device checks for the video recorder.
 */
public class DeviceUtils {

    /**
     * True on Samsung devices, whose recordings are re-muxed with SamSungVideo before use. The
     * re-muxing needs MediaMuxer, so it only applies from Lollipop on.
     */
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
