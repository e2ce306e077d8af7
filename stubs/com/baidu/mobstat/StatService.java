// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no reachable registry serves.
// Its reports go to Baidu's servers, which can't be had here, so these calls record nothing and
// only let the callers run.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
