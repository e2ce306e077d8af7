package com.elledor.module_activities.utils.inter;

/**
 * A "select" field of the sign-up form: the option confirmed in its popup, by field index.
 */
public interface ActPopupCallBack {
    void onPopupConfirm(int position, String value);
}
