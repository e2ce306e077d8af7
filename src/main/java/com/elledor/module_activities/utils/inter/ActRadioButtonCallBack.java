package com.elledor.module_activities.utils.inter;

/**
 * A "radio" field of the sign-up form: the option chosen, by field index.
 */
public interface ActRadioButtonCallBack {
    void onRadioChecked(int position, String value, boolean isChecked);
}
