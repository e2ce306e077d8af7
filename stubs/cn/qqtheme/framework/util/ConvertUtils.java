/*
 * Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework, JitPack/jcenter, on no reachable
 * registry). Own code, under the library's names: toPx(context, dp) converts dp to px.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
