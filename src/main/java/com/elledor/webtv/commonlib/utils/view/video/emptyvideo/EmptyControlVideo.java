/*
 * Video player view with no on-screen controls. It uses its own layout and drops the drag gestures
 * over the surface that would change position, volume or brightness.
 */
package com.elledor.webtv.commonlib.utils.view.video.emptyvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.elledor.webtv.commonlib.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 *描　　述: 无任何控制界面的播放器，加载状态由页面自己显示
 *
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_empty_control;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // 不需要滑动调节进度、音量、亮度；竖向滑动交给外层手势处理
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing the three flags after the parent call overrides whichever adjustment mode the
        // parent picked for this move.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
