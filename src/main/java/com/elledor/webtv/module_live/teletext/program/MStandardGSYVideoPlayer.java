/*
 * A StandardGSYVideoPlayer whose progress bar is disabled by every constructor and whose
 * finger-lift handling on the video surface is replaced. The override does not call super, so only
 * the steps written here run when a touch on the surface ends.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MStandardGSYVideoPlayer extends StandardGSYVideoPlayer {


    public MStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        disableProgressBar();
    }

    private void disableProgressBar() {
        // mProgressBar comes from the parent player, which must have created it before this runs
        // in each constructor.
        mProgressBar.setEnabled(false);
    }

    public MStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableProgressBar();
    }

    public MStandardGSYVideoPlayer(Context context) {
        super(context);
        disableProgressBar();
    }

    //toggle the controls on a plain tap and close the gesture dialogs
    @Override
    public void touchSurfaceUp() {
        // If the touch adjusted position, volume or brightness, the lift counts as the end of that
        // gesture, not a tap.
        if (!mChangePosition && !mChangeVolume && !mBrightness) {
            onClickUiToggle();
        }
        // The touching flag and all three dialogs are cleared whether or not the controls were
        // toggled.
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }
}
