// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Logs ChatKit errors to logcat.
package cn.leancloud.chatkit.utils;

import android.util.Log;

public class LCIMLogUtils {

    public static void logException(Throwable throwable) {
        Log.e("LCChatKit", String.valueOf(throwable.getMessage()), throwable);
    }
}
