package com.elledor.webtv.commonlib.utils.view.video.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 *描　　述: 视频加载状态
 *
 */
public class SampleListener implements VideoAllCallBack {

    /**
     * This must not be null. Three of the overrides call it without a check.
     */
    private CallbackInterface callback;

    /**
     * These are the two events the host screen cares about. Every other player event is ignored.
     */
    public interface CallbackInterface {

        /**
         * 加载中回调
         *
         * @param isLoading
         */
        void onLoadingChanged(boolean isLoading);

        /**
         * 视频退出回调
         */
        void onExit();
    }

    public SampleListener(CallbackInterface callback) {
        this.callback = callback;
    }

    @Override
    public void s4(String url, Object... objects) {

    }

    @Override
    public void V4(String url, Object... objects) {
        // This forwards true to onLoadingChanged.
        callback.onLoadingChanged(true);
    }

    @Override
    public void z5(String url, Object... objects) {
        // This forwards false to onLoadingChanged.
        callback.onLoadingChanged(false);
    }

    @Override
    public void W4(String url, Object... objects) {

    }

    @Override
    public void t4(String url, Object... objects) {

    }

    @Override
    public void J4(String url, Object... objects) {

    }

    @Override
    public void z4(String url, Object... objects) {

    }

    @Override
    public void n5(String url, Object... objects) {

    }

    @Override
    public void O4(String url, Object... objects) {

    }

    @Override
    public void A4(String url, Object... objects) {

    }

    @Override
    public void e5(String url, Object... objects) {

    }

    @Override
    public void f5(String url, Object... objects) {

    }

    @Override
    public void b5(String url, Object... objects) {

    }

    @Override
    public void m5(String url, Object... objects) {

    }

    @Override
    public void C4(String url, Object... objects) {

    }

    @Override
    public void d5(String url, Object... objects) {

    }

    @Override
    public void x5(String url, Object... objects) {

    }

    @Override
    public void M5(String url, Object... objects) {

    }

    @Override
    public void N5(String url, Object... objects) {

    }

    @Override
    public void w5(String url, Object... objects) {

    }

    @Override
    public void H5(String url, Object... objects) {

    }

    @Override
    public void w4(String url, Object... objects) {
        // This is the only override that reports onExit to the host.
        callback.onExit();
    }
}
