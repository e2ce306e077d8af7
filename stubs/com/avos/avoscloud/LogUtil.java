// Stand-in for the LeanCloud Android SDK (cn.leancloud/avoscloud-sdk), which no reachable
// registry serves. Its logger, written to logcat.
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {

    public static class log {

        private static final String TAG = "LeanCloud";

        public static void i(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
