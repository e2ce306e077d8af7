/*
 * Keeps one shared ijk player for the process: obtainPlayer creates it on first use and resets it
 * on every call, releasePlayer stops, frees and drops it so the next obtain builds a new one, and
 * start and pause do nothing while none exists.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器管理者
 */
public class VideoManager {

    private static IjkMediaPlayer player;

    /**
     * 获取播放器
     */
    public static IjkMediaPlayer obtainPlayer() {
        if (player == null) {
            player = new IjkMediaPlayer();
        }
        player.reset();
        return player;
    }

    /**
     * 释放播放器
     */
    public static void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 启动播放器
     */
    public static void startPlayer() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停播放器
     */
    public static void pausePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }
}
