// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here. The real
// class also follows the device's rotation sensor; a sensor is a device, so this one only turns the
// screen when asked (click or back) and keeps the fullscreen icon in step.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private GSYBaseVideoPlayer gsyVideoPlayer;

    /** 0 portrait, 1 landscape. */
    private int mIsLand = 0;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean mClick = false;
    private boolean mClickLand = false;
    private boolean mClickPort = false;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
        this.gsyVideoPlayer = gsyVideoPlayer;
    }

    /** Turns to landscape when upright and back when not, as the fullscreen button asks. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        mClick = true;
        if (mIsLand == 0) {
            screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(screenType);
            if (gsyVideoPlayer != null && gsyVideoPlayer.getFullscreenButton() != null) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.getShrinkImageRes());
            }
            mIsLand = 1;
            mClickLand = false;
        } else {
            screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(screenType);
            if (gsyVideoPlayer != null && gsyVideoPlayer.getFullscreenButton() != null) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.isIfCurrentIsFullscreen()
                        ? gsyVideoPlayer.getShrinkImageRes() : gsyVideoPlayer.getEnlargeImageRes());
            }
            mIsLand = 0;
            mClickPort = false;
        }
    }

    /**
     * Goes back to portrait if landscape.
     *
     * @return the delay in ms the caller should wait for the turn, 0 when nothing turned
     */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mClick = true;
            if (activity != null) {
                screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                activity.setRequestedOrientation(screenType);
            }
            if (gsyVideoPlayer != null && gsyVideoPlayer.getFullscreenButton() != null) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.getEnlargeImageRes());
            }
            mIsLand = 0;
            mClickPort = false;
            return 500;
        }
        return 0;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public int getScreenType() {
        return screenType;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    /** Stops following rotation and lets go of the activity and player. */
    public void releaseListener() {
        mEnable = false;
        activity = null;
        gsyVideoPlayer = null;
    }
}
