package com.elledor.webtv.module_broke.utils;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 空回掉
 *
 */
public abstract class SampleListener implements VideoAllCallBack {

    /**
     * Every callback is left empty so a subclass overrides only the events it cares about. The
     * class stays abstract so it is only used through such a subclass.
     */
    @Override
    public void z4(String url, Object... objects) {

    }

    @Override
    public void s4(String url, Object... objects) {

    }

    @Override
    public void t4(String url, Object... objects) {

    }

    @Override
    public void N5(String url, Object... objects) {

    }

    @Override
    public void M5(String url, Object... objects) {

    }

    @Override
    public void C4(String url, Object... objects) {

    }

    @Override
    public void m5(String url, Object... objects) {

    }

    @Override
    public void e5(String url, Object... objects) {

    }

    @Override
    public void b5(String url, Object... objects) {

    }

    @Override
    public void w5(String url, Object... objects) {

    }

    @Override
    public void x5(String url, Object... objects) {

    }

    @Override
    public void O4(String url, Object... objects) {

    }

    @Override
    public void J4(String url, Object... objects) {

    }

    @Override
    public void V4(String url, Object... objects) {

    }

    @Override
    public void n5(String url, Object... objects) {

    }

    @Override
    public void W4(String url, Object... objects) {

    }

    @Override
    public void H5(String url, Object... objects) {

    }

    @Override
    public void d5(String url, Object... objects) {

    }

    @Override
    public void w4(String url, Object... objects) {

    }

    @Override
    public void A4(String url, Object... objects) {

    }

    @Override
    public void f5(String url, Object... objects) {

    }
}
