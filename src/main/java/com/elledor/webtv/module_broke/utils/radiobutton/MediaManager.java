/*
 * A single shared instance plays one audio clip at a time through one reused MediaPlayer, starting
 * it once asynchronous preparation ends. While a clip plays, a Timer task reads the position every
 * 100 ms, turns it into formatted seconds and posts it to MyHandler, which hands it to
 * progressListener for currentButton. If the button's tagged item is not currentBean, the handler
 * instead reports that item's stored duration and resets the player. Callers must set
 * currentButton, currentBean and progressListener before the first tick, since the handler reads
 * all three. release frees the player and timer, and the next play call builds new ones.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.utils.view.ScoopButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放器
 */
public class MediaManager {
    // 媒体播放对象
    private MediaPlayer player;
    /**
     * Last formatted second posted by playPath, which compares against it to skip repeats; playUri
     * neither reads nor sets it.
     */
    private String lastProgress;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls getInstance, and messages are handled on that thread.
     */
    private final Handler handler = new MyHandler(this);
    private ScoopButton currentButton;
    private ScoopListBean currentBean;
    public OnProgressListener progressListener;
    private Integer duration;


    public static MediaPlayer getPlayer(MediaManager manager) {
        return manager.player;
    }

    public static String getLastProgress(MediaManager manager) {
        return manager.lastProgress;
    }

    public static String setLastProgress(MediaManager manager, String progress) {
        manager.lastProgress = progress;
        return progress;
    }

    public static Handler getHandler(MediaManager manager) {
        return manager.handler;
    }

    public static class MyHandler extends Handler {
        // 原始类型 ， 弱引用  垃圾回收器会自动回收该对象。

        private final WeakReference<MediaManager> managerRef;

        public MyHandler(MediaManager manager) {
            // MediaManager 实例传递给了 弱引用对象 managerRef
            // 垃圾回收器或将 MediaManager对象 回收掉
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaManager manager = managerRef.get();
            String pro = msg.getData().getString("pro"); // 进度条进度
            // The button's tag must be a ScoopListBean, and its id is compared with currentBean's.
            // Example: tag id 7 with current bean id 7 passes the ticked time to the listener; tag
            // id 7 with bean id 9 passes the tag's audio duration instead and resets the player.
            ScoopListBean listBean = (ScoopListBean) manager.getCurrentButton().getTag(); // 转换成对应的ScoopListBean
            int id = listBean.getBrokeNews().getId();
            if (manager.getCurrentBean().getBrokeNews().getId() == id) { // 判断是否点击同一个按钮，是同一个按钮
                manager.progressListener.onProgress(manager.getCurrentButton(), pro);
            } else {
                // 不同进入
                manager.progressListener.onProgress(manager.getCurrentButton(), ((ScoopListBean) manager.getCurrentButton().getTag()).getBrokeNews().getAudioDuration());
                // After reset the player is idle, so isPlaying is false and the timer posts no
                // more ticks for this clip.
                getPlayer(manager).reset();
            }
        }
    }

    /**
     * Cancels the polling timer and its task; the next playUri or playPath schedules fresh ones.
     */
    public void stopTimers() {
        timer.cancel();
        timerTask.cancel();
    }

    private Timer timer;//定时器
    private TimerTask timerTask;

    private MediaManager() {
    }

    private static MediaManager instance;//首先声明该类的唯一实例

    public static MediaManager getInstance() {//其次定义静态方法获取唯一实例
        // Created on the first call; every later call returns the same object, so all callers
        // share one player and timer.
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public ScoopListBean getCurrentBean() {
        return currentBean;
    }

    public ScoopButton getCurrentButton() {
        return currentButton;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }


    /**
     * Set only by pause and cleared only by resume, which starts the player only while this is
     * true.
     */
    private boolean paused = false;

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /**
     * 播放uri音频
     */
    public void playUri(Context context, String uri, MediaPlayer.OnCompletionListener listener) {
        if (player == null) {
            // The first call builds a new player. Later calls reset and reuse
            // the same player.
            player = new MediaPlayer();
            // Returning false makes MediaPlayer call the completion listener after the error as
            // well, and the reset leaves the player idle for the next source.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    getPlayer(MediaManager.this).reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(listener);
            player.setDataSource(uri);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after preparation ends; until then isPlaying is false
                    // and the timer posts nothing.
                    mp.start();
                }
            });
            player.prepareAsync();

            // The old timer is cancelled before a new one is made, so only the newest polling task
            // runs; if an earlier step throws, the old timer is left running.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    try {
                        if (getPlayer(MediaManager.this) != null && getPlayer(MediaManager.this).isPlaying()) {
                            // Milliseconds become whole seconds through DecimalFormat("0"), which
                            // rounds half to even: 2600 ms gives 2.6 and so "3", while 2500 ms
                            // gives "2".
                            double total = Double.parseDouble("" + getPlayer(MediaManager.this).getCurrentPosition());
                            String progress = new DecimalFormat("0")
                                    .format(total / 1000);
                            //使用Message对象来携带需要返回的数据
                            Message msg = new Message();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            // Unlike playPath, every tick while playing posts a message, so the
                            // listener gets about ten per second even when the text is unchanged.
                            data.putString("pro", StringUtils.formatSeconds(Integer.parseInt(progress)));
                            msg.setData(data);
                            // The message is posted to the handler, so the
                            // listener runs on the handler's thread.
                            getHandler(MediaManager.this).sendMessage(msg);
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            };
            timer.schedule(timerTask, 0, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放url音频
     */
    public void playPath(String path, MediaPlayer.OnCompletionListener listener) {
        // Same setup as playUri, except that video players are released when playback starts and
        // repeated seconds are not posted.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    getPlayer(MediaManager.this).reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(listener);
            player.setDataSource(path);

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Releases every GSY video player once the audio starts.
                    GSYVideoManager.releaseAllVideos();
                }
            });
            player.prepareAsync();

            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    try {
                        if (getPlayer(MediaManager.this) != null && getPlayer(MediaManager.this).isPlaying()) {
                            double total = Double.parseDouble("" + getPlayer(MediaManager.this).getCurrentPosition());
                            String stringSecond = new DecimalFormat("0").format(total / 1000);
                            int second = Integer.parseInt(stringSecond);
                            String progress = StringUtils.formatSeconds(second);
                            // Posts only when the formatted second changes: ticks at 1000, 1100
                            // and 1400 ms all give "1", so roughly ten ticks make one message.
                            if (!progress.equals(getLastProgress(MediaManager.this))) {
                                //使用Message对象来携带需要返回的数据
                                Message msg = new Message();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("pro", "" + progress);
                                msg.setData(data);
                                getHandler(MediaManager.this).sendMessage(msg);
                            }
                            setLastProgress(MediaManager.this, progress);
                        }

                    } catch (IllegalStateException e) {
                    }
                }
            };
            timer.schedule(timerTask, 0, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Releases the player and its timer in any state; playback is stopped first if running.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            if (timer != null) {
                timer.cancel();
                timerTask.cancel();
            }
            // Drops progress messages still queued, so the listener gets none after release.
            handler.removeMessages(0);
            // Nulling both makes the next play call build a new player and timer.
            timer = null;
            player = null;
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public void setCurrentBean(ScoopListBean currentBean) {
        this.currentBean = currentBean;
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCurrentButton(ScoopButton currentButton) {
        this.currentButton = currentButton;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Receives the button being tracked and the text to show: formatted elapsed seconds, or the
     * item's stored audio duration.
     */
    public interface OnProgressListener {
        void onProgress(ScoopButton rbTag, String progress);
    }


}
