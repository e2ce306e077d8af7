package com.elledor.module_activities.utils.inter;

/**
 * A "checkbox" field of the sign-up form: each option checked or unchecked, by field index.
 */
public interface ActCheckBoxCallBack {
    boolean onCheckBoxChanged(int position, String value, boolean isChecked);
}
