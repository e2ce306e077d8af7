package com.elledor.module_activities.utils.inter;

/**
 * An "image" field of the sign-up form: its picture tapped (pick one) or its delete mark tapped.
 */
public interface ActImageCallBack {
    void onImageClick(int position);

    void onImageRemoved(int position);
}
