// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which no registry here serves: the
// library's callback for a player's events, each comment naming the event the stand-in reports
// through it.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The source is prepared and playback begins. */
    void onPrepared(String url, Object... objects);

    /** Preparing of the source has started. */
    void onStartPrepared(String url, Object... objects);

    /** Start icon clicked from the idle state. */
    void onClickStartIcon(String url, Object... objects);

    /** Start icon clicked after an error. */
    void onClickStartError(String url, Object... objects);

    /** Pause clicked. */
    void onClickStop(String url, Object... objects);

    /** Pause clicked in fullscreen. */
    void onClickStopFullscreen(String url, Object... objects);

    /** Resume clicked. */
    void onClickResume(String url, Object... objects);

    /** Resume clicked in fullscreen. */
    void onClickResumeFullscreen(String url, Object... objects);

    /** Seek bar dragged. */
    void onClickSeekbar(String url, Object... objects);

    /** Seek bar dragged in fullscreen. */
    void onClickSeekbarFullscreen(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** Fullscreen entered. */
    void onEnterFullscreen(String url, Object... objects);

    /** Fullscreen left. */
    void onQuitFullscreen(String url, Object... objects);

    /** Small window left. */
    void onQuitSmallWidget(String url, Object... objects);

    /** Small window entered. */
    void onEnterSmallWidget(String url, Object... objects);

    /** Volume changed by a swipe on the surface. */
    void onTouchScreenSeekVolume(String url, Object... objects);

    /** Position changed by a swipe on the surface. */
    void onTouchScreenSeekPosition(String url, Object... objects);

    /** Brightness changed by a swipe on the surface. */
    void onTouchScreenSeekLight(String url, Object... objects);

    /** Playback failed. */
    void onPlayError(String url, Object... objects);

    /** The cover was clicked to start playback. */
    void onClickStartThumb(String url, Object... objects);

    /** Blank surface clicked. */
    void onClickBlank(String url, Object... objects);

    /** Blank surface clicked in fullscreen. */
    void onClickBlankFullscreen(String url, Object... objects);
}
