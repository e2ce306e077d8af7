package com.elledor.webtv.commonlib.utils.view.radiobutton;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.utils.view.ScoopButton;

import java.util.Locale;

/**
 * Plays one voice clip at a time for the whole app. The caller notes which item and which
 * ScoopButton belong to the clip, so that whoever stops it can reset that button; while playing,
 * the played time is reported about twice a second to the progress listener.
 */
public class MediaManager {

    private static final long PROGRESS_INTERVAL = 500;

    private static MediaManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private ScoopButton scoopButton;
    private ScoopListBean playingItem;
    private OnProgressListener onProgressListener;
    private boolean paused;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(scoopButton, formatTime(player.getCurrentPosition()));
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Starts the clip at path (file or url) once it is prepared. A clip still playing is stopped
     * first. The listener runs when the clip ends.
     */
    public void playPath(String path, final MediaPlayer.OnCompletionListener listener) {
        stop();
        player = new MediaPlayer();
        paused = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(path);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    handler.post(progressTask);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(progressTask);
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                    if (player == mp) {
                        stop();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
            handler.post(progressTask);
        }
    }

    /**
     * Stops and frees the player. The button and item stay noted so the caller can reset them.
     */
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            player.release();
            player = null;
        }
        paused = false;
    }

    /**
     * Stops playback and forgets the button, item and listener.
     */
    public void release() {
        stop();
        scoopButton = null;
        playingItem = null;
        onProgressListener = null;
    }

    public ScoopButton getScoopButton() {
        return scoopButton;
    }

    public void setScoopButton(ScoopButton scoopButton) {
        this.scoopButton = scoopButton;
    }

    public ScoopListBean getPlayingItem() {
        return playingItem;
    }

    public void setPlayingItem(ScoopListBean playingItem) {
        this.playingItem = playingItem;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 75400 gives "01:15".
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface OnProgressListener {
        void onProgress(ScoopButton button, String progress);
    }
}
