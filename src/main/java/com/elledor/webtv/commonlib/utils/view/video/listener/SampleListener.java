/*
 * Adapts the player library's full VideoAllCallBack to a two-method interface. The start of
 * preparing reports loading, a finished prepare reports ready, and completion of playback reports
 * exit. Every other event is an empty no-op. The callback comes from the constructor and is never
 * null-checked, so a null one throws on any of those three events.
 */
package com.elledor.webtv.commonlib.utils.view.video.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 *描　　述: 视频加载状态
 *
 */
public class SampleListener implements VideoAllCallBack {

    private CallbackInterface callback;

    /**
     * onLoadingChanged(true) means the video is prepared and the loading indicator can go; false
     * means loading has just begun.
     */
    public interface CallbackInterface {

        /**
         * 加载中回调
         *
         * @param isPlaying
         */
        void onLoadingChanged(boolean isPlaying);

        /**
         * 视频退出回调
         */
        void onExit();
    }

    /**
     * The callback must be non-null, because the overrides call it directly.
     */
    public SampleListener(CallbackInterface callback) {
        this.callback = callback;
    }

    /**
     * Click, seek, fullscreen, small-window, gesture and error events are all ignored by this
     * adapter.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Preparing has finished, so the listener reports that loading is over.
        callback.onLoadingChanged(true);
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // Preparing has just started, so the listener reports that loading is in progress.
        callback.onLoadingChanged(false);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // When playback reaches its end, the listener asks for an exit rather than a replay or any
        // other completion handling.
        callback.onExit();
    }
}
