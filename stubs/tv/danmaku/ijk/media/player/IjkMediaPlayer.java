/*
 * Stand-in for ijkplayer's IjkMediaPlayer (a native renderer): decodes and draws nothing, but keeps
 * the player's states and calls its listeners as the real one does: prepareAsync reports prepared
 * (or an error without a source), start plays and the position runs with the clock. As no frame is
 * drawn, none is reported rendered, so a cover over the video stays.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (dataSource == null || dataSource.isEmpty()) {
                if (errorListener != null) errorListener.onError(this, 1, 0);
                return;
            }
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        infoListener = null;
        errorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
}
