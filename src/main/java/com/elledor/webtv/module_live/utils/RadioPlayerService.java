/*
 * Wraps one MediaPlayer inside an Android Service to stream a track by URL. Callers register seek,
 * prepared, error and completion listeners and then call play, which applies them, resets the
 * player and prepares it asynchronously. Playback starts only when something calls start, such as
 * the prepared listener or resume. release stops and frees the player and ends the service.
 */
package com.elledor.webtv.module_live.utils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class RadioPlayerService extends Service {
    private MediaPlayer player;
    /**
     * Only stored by the setters. They reach the player on the next play call, so set them before
     * calling play.
     */
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;

    public RadioPlayerService() {

    }

    /**
     * Returns 0 instead of throwing, both when no player exists yet and when the player refuses
     * the call in its current state.
     */
    public int getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same fallback as getCurrentPosition: 0 when there is no player or the call fails.
     */
    public int getDuration() {
        try {
            return player.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void play(String trackUrl) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // Listeners are applied before the reset, and reset does not remove them, so a later play
        // picks up listeners changed in between.
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        try {
            // reset brings a used player back to idle so a new data source can be set. A fresh
            // player is already idle.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(trackUrl);
            // prepareAsync returns at once; the prepared listener fires when the stream is ready.
            player.prepareAsync();

        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            // Exceptions such as from setDataSource on a bad URL go to the error listener as
            // MEDIA_ERROR_UNKNOWN with extra 0, so callers handle them the same way as player
            // errors.
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }

    }

    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }

    }

    public void seekTo(int position) {

        if (player != null) {
            player.seekTo(position);
        }

    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void resume() {
        if (player != null) {
            // start runs only when not already playing, so calling resume twice has no extra
            // effect.
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    /**
     * Acts only while playing. Exceptions from the pause and seek after stop are caught and
     * printed.
     */
    public void stop() {

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                try {
                    player.pause();
                    player.seekTo(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void release() {
        if (player != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed.
                // Catching it here means release still runs.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
        // Ends the service after the player is freed, so release is the last call for this
        // service.
        stopSelf();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
