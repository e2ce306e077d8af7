// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here: the
// player's debug log, written to android.util.Log when enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    private static boolean debugTag = false;

    public static void enable() {
        debugTag = true;
    }

    public static void disable() {
        debugTag = false;
    }

    public static boolean getDebugMode() {
        return debugTag;
    }

    public static void printfLog(String log) {
        if (debugTag && log != null) {
            Log.i(TAG, log);
        }
    }

    public static void printfError(String log) {
        if (debugTag && log != null) {
            Log.e(TAG, log);
        }
    }
}
