package com.elledor.module_activities.utils.inter;

/**
 * A "video" field of the sign-up form: its picture tapped (pick or play the video) or its delete
 * mark tapped (drop the video).
 */
public interface ActVideoCallBack {
    void onVideoComplete(int position);

    void onVideoPlay(int position);
}
