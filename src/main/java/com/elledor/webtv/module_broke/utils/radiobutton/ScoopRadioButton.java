/*
 * Shows a recorded clip as a "语音" duration label beside a "删除" text. setPlayerPath reads the
 * length once with a throwaway MediaPlayer, then sets the label. Tapping the label toggles
 * playback through the player field, which startPlay creates and stopPlay releases. Deleting stops
 * playback before the listener runs. Call setPlayerPath before the first tap, because startPlay
 * plays whatever playerPath holds.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elledor.webtv.basiclib.utils.DateUtils;

/**
 * 录好的语音：显示时长，点击播放或停止，“删除”交给 OnDeleteListener
 */
public class ScoopRadioButton extends LinearLayout {
    private final TextView playText;
    private final TextView deleteText;
    /**
     * Non-null from startPlay until stopPlay, including after a clip has played to its end.
     */
    private MediaPlayer player;
    private String playerPath;
    private long duration;
    private OnDeleteListener deleteListener;

    public ScoopRadioButton(Context context) {
        this(context, null);
    }

    public ScoopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playText = new TextView(context);
        deleteText = new TextView(context);
        deleteText.setText("删除");
        // Converts 12dp to pixels for the gap before "删除"; at density 2.0 it gives 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        playText.setPadding(0, 0, padding, 0);
        addView(playText);
        addView(deleteText);
        playText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished clip still has a player but isPlaying is false, so the tap plays it
                // again from the start.
                if (player != null && player.isPlaying()) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops before the listener runs, so nothing keeps playing a clip the
                // listener removes.
                stopPlay();
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            }
        });
    }

    /**
     * 录音文件；时长由播放器读出，读不出时为 0
     */
    public void setPlayerPath(String path) {
        playerPath = path;
        duration = 0;
        // A separate reader, so reading the length never touches a clip that is playing.
        MediaPlayer reader = new MediaPlayer();
        try {
            reader.setDataSource(path);
            reader.prepare();
            // Milliseconds become whole seconds by truncating: 65,400 ms gives 65. The max keeps
            // the result from going below 0.
            duration = Math.max(0, reader.getDuration() / 1000);
        } catch (Exception ignored) {
        } finally {
            // Runs on success and on failure, so the reader is always released. A missing or
            // unreadable file leaves the duration at 0.
            reader.release();
        }
        playText.setText("语音 " + DateUtils.formatDuration(duration));
    }

    /**
     * 时长（秒）
     */
    public long getDuration() {
        return duration;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void startPlay() {
        // Releases any earlier player first, so only one exists at a time.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(playerPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Releases and nulls the broken player, so the next tap tries again instead of
            // toggling it.
            stopPlay();
        }
    }

    /**
     * Does nothing when no player exists; the host can call it from outside.
     */
    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
