/*
 * Video player view that keeps only playback and the progress bar. It supplies its own icons for
 * entering and leaving fullscreen and asks for a wrap-content texture size. It also turns off
 * double-tap and the fullscreen drag gestures for volume, brightness and seeking.
 */
package com.elledor.webtv.commonlib.utils.view.video.onlyprogressvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.elledor.webtv.commonlib.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OnlyProgressVideo extends StandardGSYVideoPlayer {
    public OnlyProgressVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OnlyProgressVideo(Context context) {
        super(context);
    }

    public OnlyProgressVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.qy_video_to_fullscreen_selector;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.qy_video_to_normal_selector;
    }

    @Override
    public int getTextureParams() {
        if (GSYVideoType.getShowType() != -4) {
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void touchDoubleUp() {
        // 不需要双击暂停等功能
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class handles the drag first and may set these flags from it. Clearing them
        // afterwards means a drag never changes volume, brightness or playback position.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangeVolume = false;
        mBrightness = false;
        mChangePosition = false;
    }
}
