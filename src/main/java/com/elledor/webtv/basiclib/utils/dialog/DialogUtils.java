/*
 * Holds the two style ids that the dialog builders in this package pass to new Dialog. The setters
 * change static state for the whole process, and each builder reads the style once at
 * construction, so a change affects only dialogs built afterwards.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import androidx.annotation.StyleRes;

import com.elledor.webtv.basiclib.R;

public class DialogUtils {

    /**
     * CommonDialog, LoadingDialog and OtherDialog use this style, while SingleChoiceDialog uses
     * easyListDialogStyle.
     */
    private static @StyleRes int easyDialogStyle = R.style.EasyDialogStyle;
    private static @StyleRes int easyListDialogStyle = R.style.EasyListDialogStyle;

    public static int getEasyListDialogStyle() {
        return easyListDialogStyle;
    }

    public static int getEasyDialogStyle() {
        return easyDialogStyle;
    }

    public static void setEasyListDialogStyle(@StyleRes int easyListDialogStyle) {
        DialogUtils.easyListDialogStyle = easyListDialogStyle;
    }

    public static void setEasyDialogStyle(@StyleRes int easyDialogStyle) {
        DialogUtils.easyDialogStyle = easyDialogStyle;
    }
}
