/*
 * Stand-in for AndroidBucket's ABTextUtil (JitPack/jcenter, on no reachable registry): the one
 * member its callers use, dp to pixels.
 */
package com.wangjie.androidbucket.utils;

import android.content.Context;

public class ABTextUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
