package com.elledor.webtv.module_news.news.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Every callback of the player's listener interface is a no-op here, so a subclass overrides only
 * the events it cares about and ignores the rest.
 */
public class SampleListener implements VideoAllCallBack {
    /**
     * The short callback names are the interface's own and must match it exactly, or the override
     * no longer compiles.
     */
    @Override
    public void A4(String url, Object... objects) {

    }

    @Override
    public void C4(String url, Object... objects) {

    }

    @Override
    public void H5(String url, Object... objects) {

    }

    @Override
    public void J4(String url, Object... objects) {

    }

    @Override
    public void M5(String url, Object... objects) {

    }

    @Override
    public void N5(String url, Object... objects) {

    }

    @Override
    public void O4(String url, Object... objects) {

    }

    @Override
    public void V4(String url, Object... objects) {

    }

    @Override
    public void W4(String url, Object... objects) {

    }

    @Override
    public void b5(String url, Object... objects) {

    }

    @Override
    public void d5(String url, Object... objects) {

    }

    @Override
    public void e5(String url, Object... objects) {

    }

    @Override
    public void f5(String url, Object... objects) {

    }

    @Override
    public void m5(String url, Object... objects) {

    }

    @Override
    public void n5(String url, Object... objects) {

    }

    @Override
    public void s4(String url, Object... objects) {

    }

    @Override
    public void t4(String url, Object... objects) {

    }

    @Override
    public void w4(String url, Object... objects) {

    }

    @Override
    public void w5(String url, Object... objects) {

    }

    @Override
    public void x5(String url, Object... objects) {

    }

    @Override
    public void z4(String url, Object... objects) {

    }

    @Override
    public void z5(String url, Object... objects) {

    }
}
