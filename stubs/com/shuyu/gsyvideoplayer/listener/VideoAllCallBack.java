// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which no registry here serves. The
// project implements this callback under the short names below, so the stand-in declares them so;
// each comment names the player event the stand-in reports through it.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The source is prepared and playback begins. */
    void V4(String url, Object... objects);

    /** Preparing of the source has started. */
    void z5(String url, Object... objects);

    /** Start icon clicked from the idle state. */
    void s4(String url, Object... objects);

    /** Start icon clicked after an error. */
    void W4(String url, Object... objects);

    /** Pause clicked. */
    void t4(String url, Object... objects);

    /** Pause clicked in fullscreen. */
    void J4(String url, Object... objects);

    /** Resume clicked. */
    void z4(String url, Object... objects);

    /** Resume clicked in fullscreen. */
    void n5(String url, Object... objects);

    /** Seek bar dragged. */
    void O4(String url, Object... objects);

    /** Seek bar dragged in fullscreen. */
    void A4(String url, Object... objects);

    /** Playback reached the end. */
    void w4(String url, Object... objects);

    /** Fullscreen entered. */
    void e5(String url, Object... objects);

    /** Fullscreen left. */
    void f5(String url, Object... objects);

    /** Small window left. */
    void b5(String url, Object... objects);

    /** Small window entered. */
    void m5(String url, Object... objects);

    /** Volume changed by a swipe on the surface. */
    void C4(String url, Object... objects);

    /** Position changed by a swipe on the surface. */
    void d5(String url, Object... objects);

    /** Brightness changed by a swipe on the surface. */
    void x5(String url, Object... objects);

    /** Playback failed. */
    void M5(String url, Object... objects);

    /** The cover was clicked to start playback. */
    void N5(String url, Object... objects);

    /** Blank surface clicked. */
    void w5(String url, Object... objects);

    /** Blank surface clicked in fullscreen. */
    void H5(String url, Object... objects);
}
