/*
 * Text button that toggles recording through a RecordStrategy and shows the current state in its
 * label. Each start takes a timestamp. On stop, the elapsed seconds decide between deleting the
 * file and passing its path on.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 录音按钮：点一下开始录音，再点一下结束；录音不足一秒的丢弃，否则把文件路径和秒数交给 RecordListener
 */
public class RecordButton extends AppCompatTextView implements View.OnClickListener {
    private static final float MIN_SECONDS = 1f;

    private RecordStrategy audioRecord;
    private RecordListener recordListener;
    private boolean recording;
    private long startTime;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("点击 录音");
        setOnClickListener(this);
    }

    public void setAudioRecord(RecordStrategy audioRecord) {
        this.audioRecord = audioRecord;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a strategy is set.
        if (audioRecord == null) {
            return;
        }
        if (!recording) {
            audioRecord.prepare();
            audioRecord.start();
            // elapsedRealtime is unaffected by wall-clock changes, so the measured length holds if
            // the clock is reset.
            startTime = SystemClock.elapsedRealtime();
            recording = true;
            setText("录音中，点击 结束");
            return;
        }
        audioRecord.stop();
        recording = false;
        setText("点击 录音");
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        // Example: 800 ms gives 0.8, below the minimum, so the file is deleted and the listener is
        // not called; 2500 ms passes 2.5 to the listener.
        if (seconds < MIN_SECONDS) {
            audioRecord.deleteFile();
            return;
        }
        if (recordListener != null) {
            recordListener.onRecordFinished(audioRecord.getFilePath(), seconds);
        }
    }

    public interface RecordListener {
        void onRecordFinished(String audioPath, float audioTimeLength);
    }
}
