/*
 * Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework, JitPack/jcenter, on no reachable
 * registry). Own code; members carry the names its callers use: H(context, dp) converts dp to px.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int H(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
