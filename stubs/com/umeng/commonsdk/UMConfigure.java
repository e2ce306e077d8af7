// Stand-in for the UMeng common SDK (com.umeng:common), which no reachable registry serves.
// Initialising only prepares UMeng's remote statistics, which can't be had here, so init does
// nothing and only lets the caller run.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
