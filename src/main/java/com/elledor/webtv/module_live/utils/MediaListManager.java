/*
 * Plays one audio source at a time through a single reused MediaPlayer owned by a lazily created
 * process-wide instance, and reports playback progress to a listener. playPath prepares the source
 * asynchronously, starts it once prepared and runs a 100 ms timer that reads the position on the
 * timer thread and posts it as a formatted seconds string to progressHandler. The handler compares
 * the bean tagged on scoopButton with liveBean: if the ids match it passes the progress on,
 * otherwise it passes the tagged bean's audio duration and resets the player. The handler reads
 * scoopButton, liveBean and progressListener, so callers set them before playback starts.
 */
package com.elledor.webtv.module_live.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.view.ScoopButton;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class MediaListManager {
    /**
     * Progress messages are sent from the timer thread to this handler, so the listener runs on
     * the thread that created the manager.
     */
    public Handler progressHandler = new MyHandler(this);
    public MediaListManager.OnProgressListener progressListener;
    private ScoopButton scoopButton;
    private MediaPlayer player;
    private TimerTask timerTask;
    private Timer timer;
    private TeleTextLiveBean liveBean;
    /**
     * Created on the first getInstance call and never cleared here.
     */
    private static MediaListManager instance = null;
    /**
     * Only stored and returned by this class; callers use it to remember which item is playing.
     */
    private Integer playIndex;
    private boolean paused = false;

    private MediaListManager() {
    }

    public TeleTextLiveBean getLiveBean() {
        return liveBean;
    }

    public ScoopButton getScoopButton() {
        return scoopButton;
    }

    public Integer getPlayIndex() {
        return playIndex;
    }

    /**
     * The first call builds the instance and later calls return that same object.
     */
    public static MediaListManager getInstance() {
        if (instance == null) {
            instance = new MediaListManager();
        }
        return instance;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * paused is set only when playback was actually running, so resume restarts only after a pause
     * that really paused.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                paused = true;
            }
        }
    }

    /**
     * Reuses one MediaPlayer: the first call creates it, later calls reset it so a new source can
     * be set. The context is not needed; this is the same as playPath.
     */
    public void play(Context context, String path, OnCompletionListener completionListener) {
        playPath(path, completionListener);
    }

    public void playPath(String path, OnCompletionListener completionListener) {
        if (player == null) {
            // A new player is created empty, so the setDataSource below is valid on the first
            // call too.
            player = new MediaPlayer();
            player.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting returns the player to its idle state. Returning false makes
                    // MediaPlayer also call the completion listener after the error.
                    getPlayerFrom(MediaListManager.this).reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置播放的流类型
            player.setOnCompletionListener(completionListener);
            player.setDataSource(path);
            // prepareAsync returns before the source is ready, so playback starts from this
            // callback.
            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
            // Every call cancels the previous timer before starting a new one.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // The player is read again on every tick because stop or another playPath
                        // can replace or clear it while the timer thread runs.
                        if (getPlayerFrom(MediaListManager.this) != null) {
                            if (getPlayerFrom(MediaListManager.this).isPlaying()) {
                                // The position is in milliseconds. For example, 61400 becomes 61.4
                                // and is formatted as "61" before formatSeconds(61). DecimalFormat
                                // "0" rounds half-even, so 2500 gives "2" and 3500 gives "4".
                                double mediaPosition = Double.parseDouble("" + getPlayerFrom(MediaListManager.this).getCurrentPosition());
                                String p = new DecimalFormat("0").format(mediaPosition / 1000);
                                Message message = new Message();
                                // what is 0 so stop can drop queued updates with
                                // removeMessages(0).
                                message.what = 0;
                                Bundle bundle = new Bundle();
                                bundle.putString("pro", StringUtils.formatSeconds(Integer.parseInt(p)));
                                message.setData(bundle);
                                progressHandler.sendMessage(message);
                            }
                        }
                    } catch (IllegalStateException e) {
                        //ignore;
                    }
                }
            };

            // No initial delay and a 100 ms period give about ten progress messages a second while
            // the player is playing. While it is paused or preparing the tick sends nothing.
            timer.schedule(timerTask, 0, 100);
        } catch (Exception e) {
            // Failures from setting the source or scheduling are only printed and not rethrown to
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * Everything is torn down only while the player is playing. Afterwards player is null, so the
     * next playPath builds a fresh player and attaches the error listener again.
     */
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.release();
                timer.cancel();
                timerTask.cancel();
                // Drops progress updates already queued, so the listener gets no more updates once
                // stop has run.
                progressHandler.removeMessages(0);
                timer = null;
                player = null;
            }
        }
    }

    public void resume() {
        if (player != null) {
            if (paused) {
                player.start();
                paused = false;
            }
        }
    }

    public void setLiveBean(TeleTextLiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public void setProgressListener(MediaListManager.OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setScoopButton(ScoopButton scoopButton) {
        this.scoopButton = scoopButton;
    }

    public void setPlayIndex(Integer playIndex) {
        this.playIndex = playIndex;
    }

    public interface OnProgressListener {
        void onProgress(ScoopButton scoopButton, String progress);
    }

    /**
     * Holds the manager through a WeakReference so queued messages do not keep the manager alive.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MediaListManager> managerRef;

        public MyHandler(MediaListManager manager) {
            managerRef = new WeakReference<MediaListManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaListManager manager = managerRef.get();
            String p = msg.getData().getString("pro");
            // The button's tag must hold a TeleTextLiveBean, because its id decides whether this
            // progress still belongs to the item on that button.
            int nowliveId = ((TeleTextLiveBean) getScoopButtonFrom(manager).getTag()).getId();
            if (getLiveBeanFrom(manager).getId() == nowliveId) {
                manager.progressListener.onProgress(getScoopButtonFrom(manager), p);
            } else {
                manager.progressListener.onProgress(getScoopButtonFrom(manager),
                        ((TeleTextLiveBean) getScoopButtonFrom(manager).getTag()).getAudioDuration());
                // When the button now shows a different item, the player is reset after that
                // button's text is set to the tagged bean's duration.
                getPlayerFrom(manager).reset();
            }
        }
    }

    /**
     * Static accessors that let the timer task, error listener and MyHandler reach the manager's
     * private fields.
     */
    public static MediaPlayer getPlayerFrom(MediaListManager manager) {
        return manager.player;
    }

    public static ScoopButton getScoopButtonFrom(MediaListManager manager) {
        return manager.scoopButton;
    }

    public static TeleTextLiveBean getLiveBeanFrom(MediaListManager manager) {
        return manager.liveBean;
    }
}
