// Stand-in for the UMeng analytics SDK (com.umeng:analytics), which no reachable registry serves.
// Page and session statistics go to UMeng's servers, which can't be had here, so these calls
// record nothing and only let the callers run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
