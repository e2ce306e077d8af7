// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here: the
// events that GSYVideoManager sends to the player view that currently owns playback.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onSeekComplete();

    void onError(int what, int extra);

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();
}
