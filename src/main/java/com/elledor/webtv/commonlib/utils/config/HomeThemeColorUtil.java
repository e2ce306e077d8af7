/*
 * Resolves color resources through the shared context. The theme color is chosen by the "appColor"
 * setting in AppConfigUtil, and every other getter is an alias for the theme, base-normal or
 * home-tab color.
 */
package com.elledor.webtv.commonlib.utils.config;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.commonlib.R;

public class HomeThemeColorUtil {

    public static int getThemeColor() {
        int appColor = 0;
        try {
            // A missing key throws on toString and a non-numeric value throws in parseInt; both
            // are swallowed, leaving appColor at 0.
            appColor = Integer.parseInt(AppConfigUtil.getInstance().get("appColor").toString());
        } catch (Exception e) {
        }
        // Values 0 to 4 pick global_base_0 to global_base_4; anything else, such as 7 or -1, falls
        // back to global_base_0 just as 0 does.
        switch (appColor) {
            case 0:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0);
            case 1:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_1);
            case 2:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_2);
            case 3:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_3);
            case 4:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_4);
            default:
                return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0);
        }
    }

    public static int getBaseNormalColor() {
        return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_normal);
    }

    public static int getHomeTabColor() {
        return ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_home_tab);
    }

    //各页面取选中、未选中、标题颜色时用的名字
    public static int getSelectColor() {
        // Each selected or title alias rereads the setting, so a changed appColor takes effect on
        // the next call.
        return getThemeColor();
    }

    public static int getSelectedColor() {
        return getThemeColor();
    }

    public static int getSelectedTextColor() {
        return getThemeColor();
    }

    public static int getTitleColor() {
        return getThemeColor();
    }

    public static int getNormalColor() {
        return getBaseNormalColor();
    }

    public static int getNormalTextColor() {
        return getBaseNormalColor();
    }

    public static int getUnselectColor() {
        // Unselected colors come from global_home_tab, not from global_base_normal.
        return getHomeTabColor();
    }

    public static int getUnselectedTextColor() {
        return getHomeTabColor();
    }
}
