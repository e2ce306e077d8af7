// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here. It is a
// renderer, so this manager decodes nothing: it keeps one shared playback clock (prepared, playing,
// paused, position) and reports to the player view that owns it, on the main thread, as the real
// engine would.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;

    private String playTag = "";
    private int playPosition = -22;
    private int currentVideoWidth;
    private int currentVideoHeight;

    private String url;
    private boolean looping;
    private float speed = 1;
    private boolean prepared;
    private boolean playing;
    /** Position at the last start/pause/seek, and the clock time it was taken at. */
    private long basePosition;
    private long baseTime;
    /** Unknown (0) for every source: the stand-in reads no media. */
    private long duration;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public void setCurrentVideoWidth(int currentVideoWidth) {
        this.currentVideoWidth = currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public void setCurrentVideoHeight(int currentVideoHeight) {
        this.currentVideoHeight = currentVideoHeight;
    }

    /**
     * Opens a source. The owner hears onPrepared on the next main-loop turn, or onError when there
     * is nothing to open.
     */
    public void prepare(final String url, Map<String, String> header, boolean looping, float speed,
                        boolean cache, File cachePath) {
        releaseMediaPlayer();
        this.url = url;
        this.looping = looping;
        this.speed = speed > 0 ? speed : 1;
        final String opening = url;
        // The header, cache and cachePath arguments are ignored. Any non-empty URL is reported as
        // prepared, whether or not it points to playable media, where the library would open the
        // source and could report an error.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A newer prepare or a release in between makes this one stale.
                if (opening == null ? GSYVideoManager.this.url != null : !opening.equals(GSYVideoManager.this.url)) {
                    return;
                }
                if (TextUtils.isEmpty(opening)) {
                    if (listener != null) {
                        listener.onError(1, -1004);
                    }
                    return;
                }
                prepared = true;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (prepared && !playing) {
            baseTime = SystemClock.elapsedRealtime();
            playing = true;
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    /**
     * The library seeks the decoder and reports when it finishes. This stub accepts any target
     * after prepare and posts onSeekComplete on the next main-loop turn.
     */
    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        baseTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSeekComplete();
                    }
                }
            });
        }
    }

    /**
     * Unlike the library, which asks the decoder, this stub works out the position from a clock.
     * It is basePosition plus the time since baseTime multiplied by speed. For example, a base of
     * 1000 ms with 2000 ms elapsed at speed 1.5 gives 4000 ms. Duration stays 0 in this stub, so
     * the end and looping branch never runs and the position keeps growing.
     */
    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        long position = basePosition;
        if (playing) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        if (duration > 0 && position >= duration) {
            position = looping ? position % duration : duration;
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
        this.speed = speed;
    }

    public void releaseMediaPlayer() {
        url = null;
        prepared = false;
        playing = false;
        basePosition = 0;
        duration = 0;
    }

    /**
     * Leaves fullscreen if the activity shows a fullscreen player.
     *
     * @return true when a fullscreen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) content;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }

    /** Pauses the current player. */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    /** Resumes the current player. */
    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /** Stops whatever plays and forgets its owner. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) {
            current.onCompletion();
        }
        instance().setListener(null);
        instance().setLastListener(null);
        instance().releaseMediaPlayer();
    }
}
