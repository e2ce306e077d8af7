/*
 * Keeps one shared MediaPlayer that picks a random URL from a list and prepares it asynchronously.
 * When a track completes, the player is reset and another URL is picked, so playback runs on
 * without end. loadRandom only prepares the track and leaves the start to resume, while playRandom
 * starts as soon as preparation ends. Both methods reuse the player by resetting it, or create one
 * with an error listener. The paused flag lets pause and resume toggle playback, and stop releases
 * the player so the next load builds a new one.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.List;
import java.util.Random;

public class MediaPlayerManager {
    /**
     * Created lazily by getInstance; peekInstance returns it without creating it, so it may be
     * null.
     */
    private static MediaPlayerManager instance;
    private MediaPlayer player;
    /**
     * Starts true, so the first resume after loadRandom starts the prepared player; playRandom
     * never changes it.
     */
    private boolean paused = true;

    public static MediaPlayerManager peekInstance() {
        return instance;
    }

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public static MediaPlayer getPlayer(MediaPlayerManager instance) {
        return instance.player;
    }

    /* 随机数*/
    public int randomIndex(int rangeMax) {
        // A zero or negative range yields 0; with three urls the result is 0, 1 or 2. An empty
        // list still makes urls.get(0) throw, and the callers' catch blocks absorb that.
        if (rangeMax > 0) {
            Random random = new Random();
            return random.nextInt(rangeMax);
        } else {
            return 0;
        }
    }

    /* 是否正在播放*/
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /*暂停*/
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                paused = true;
            }
        }
    }

    /*随机加载播放*/
    public void loadRandom(List<String> urls) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error, and that listener moves on to another random URL.
                    getPlayer(MediaPlayerManager.this).reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        // Failures in setup are logged and the player is released, so resume has nothing to start.
        try {
            //把音频的Stream类型设置为：AudioManager.STREAM_MUSIC(音乐)类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            int index = randomIndex(urls.size());
            String dataSource = urls.get(index);
            //设置资源路径
            player.setDataSource(dataSource);
            //准备播放器
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        // Registered only after setup succeeds, because the catch block returns first. On
        // completion the player is reset and playRandom continues with the same list through the
        // singleton.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getPlayer(MediaPlayerManager.this).reset();
                peekInstance().playRandom(urls);
            }
        });
    }

    /*随机播放*/
    public void playRandom(List<String> urls) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    getPlayer(MediaPlayerManager.this).reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            //把音频的Stream类型设置为：AudioManager.STREAM_MUSIC(音乐)类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            int index = randomIndex(urls.size());
            String dataSource = urls.get(index);
            //设置资源路径
            player.setDataSource(dataSource);
            //准备播放器
            player.prepareAsync();
            // Unlike loadRandom, playback starts as soon as asynchronous preparation ends, with no
            // resume call needed.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (Exception e) {
            // Unlike loadRandom, a failure keeps the player and still installs the completion
            // listener below.
            e.printStackTrace();
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getPlayer(MediaPlayerManager.this).reset();
                peekInstance().playRandom(urls);
            }
        });
    }

    /*停止*/
    public void stop() {
        // Only a playing player is stopped first; any player, paused or preparing too, is released.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /*恢复*/
    public void resume() {
        if (player != null) {
            // start is called only while paused is set, and the flag is cleared right after, so
            // repeated resume calls do nothing.
            if (paused) {
                player.start();
                paused = false;
            }
        }
    }
}
