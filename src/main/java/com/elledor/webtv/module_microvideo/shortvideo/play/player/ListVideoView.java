/*
 * Plays one video on a TextureView inside this frame, using an IjkMediaPlayer obtained from
 * VideoManager. setVideoPath must come first. start, play and resume prepare the player
 * asynchronously when needed, and playback begins once it is prepared. The surface and the player
 * may appear in either order, so whichever arrives second attaches them. While the video plays, a
 * posted task reports the percent and position every 500 ms.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 列表中的视频播放控件：用 VideoManager 的共享播放器在 TextureView 上播放，播放中定时回报进度
 */
public class ListVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final long PROGRESS_INTERVAL = 500;

    private final TextureView textureView;
    private IjkMediaPlayer player;
    private Surface surface;
    private boolean looping;
    /**
     * Set once prepareAsync has been requested. It makes the prepared callback start playback and
     * stops start from preparing twice.
     */
    private boolean playWhenPrepared;
    /**
     * True only after the current player's prepared callback; each setVideoPath resets it.
     */
    private boolean prepared;
    private OnVideoProgressListener progressListener;

    /**
     * Reschedules itself only while the player is playing, so the next run after playback stops
     * ends the loop. Example: a position of 1500 ms in a 6000 ms duration reports 0.25 and 1500.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                if (progressListener != null) {
                    progressListener.onProgress(duration > 0 ? 1f * position / duration : 0f, position);
                }
                // 时长未知（直播流、未解出）时没有进度可报
                if (duration > 0) {
                    postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        }
    };

    public interface OnVideoProgressListener {
        /**
         * @param percent  0–1
         * @param position 毫秒
         */
        void onProgress(float percent, long position);
    }

    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 取共享播放器并设置地址，之前的播放随之结束
     */
    public void setVideoPath(String path) {
        player = VideoManager.obtainPlayer();
        prepared = false;
        playWhenPrepared = false;
        try {
            // If the source can't be set, the method returns here, before the surface and the
            // prepared listener are attached.
            player.setDataSource(path);
        } catch (IOException e) {
            return;
        }
        // Only needed when the texture already exists; otherwise onSurfaceTextureAvailable
        // attaches it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenPrepared) {
                startPlaying();
            }
        });
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * 未准备好时先异步准备，准备好后开始播放
     */
    public void start() {
        // There are three cases. If prepared, playback starts at once. If not prepared and nothing
        // is pending, prepareAsync starts. If a prepare is pending, it is left to finish and start
        // the video.
        if (player == null) {
            return;
        }
        if (prepared) {
            startPlaying();
        } else if (!playWhenPrepared) {
            playWhenPrepared = true;
            player.prepareAsync();
        }
    }

    public void play() {
        start();
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void startPlaying() {
        // Reapplies the stored looping flag, since setLooping may have run before this player was
        // obtained.
        player.setLooping(looping);
        player.start();
        // Removing the task first keeps a single copy queued, so repeated starts don't double the
        // report rate.
        removeCallbacks(progressTask);
        post(progressTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Detaches the player before releasing the surface it draws on. Returning true lets
        // TextureView release the SurfaceTexture.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
