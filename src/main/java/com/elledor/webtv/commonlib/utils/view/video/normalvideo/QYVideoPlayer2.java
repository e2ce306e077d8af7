/*
 * Standard player with its own full-screen and shrink icons that tells an optional listener when
 * preparing starts and when playback reaches its end. The listener is copied to any player of this
 * type that receives this one's parameters. releaseProgressDialog lets callers end a seek drag and
 * hide its dialog.
 */
package com.elledor.webtv.commonlib.utils.view.video.normalvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.elledor.webtv.commonlib.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 *描　　述: 列表/普通播放器，通知列表开始播放与播放完成
 *
 */
public class QYVideoPlayer2 extends StandardGSYVideoPlayer {

    /**
     * 列表播放回调
     */
    public interface VideoListListener {

        /** Preparing of this item's video has started. */
        void onStartPlay();

        /** This item's video played to the end. */
        void onAutoCompleted();
    }

    /**
     * May stay null; every call site checks it first.
     */
    protected VideoListListener videoListListener;

    public QYVideoPlayer2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public QYVideoPlayer2(Context context) {
        super(context);
    }

    public QYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListListener(VideoListListener videoListListener) {
        this.videoListListener = videoListListener;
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
    protected void prepareVideo() {
        // The listener is notified before the parent prepares, so it hears of the start ahead of
        // any preparing work.
        if (videoListListener != null) {
            videoListListener.onStartPlay();
        }
        super.prepareVideo();
    }

    @Override
    public void onAutoCompletion() {
        // The parent's completion handling runs first, then the listener is told.
        super.onAutoCompletion();
        if (videoListListener != null) {
            videoListListener.onAutoCompleted();
        }
    }

    /**
     * 关闭拖动进度提示，并结束未完成的拖动
     */
    public void releaseProgressDialog() {
        mChangePosition = false;
        mTouchingProgressBar = false;
        dismissProgressDialog();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // The listener reference is shared only when both players are of this type; otherwise only
        // the parent's parameters are copied.
        if (from instanceof QYVideoPlayer2 && to instanceof QYVideoPlayer2) {
            ((QYVideoPlayer2) to).videoListListener = ((QYVideoPlayer2) from).videoListListener;
        }
    }
}
