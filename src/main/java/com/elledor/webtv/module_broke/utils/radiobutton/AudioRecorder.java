/*
 * Records microphone audio into a file named by timestamp in a fixed folder on external storage.
 * Calls must run prepare, then start, then stop; prepare makes a new recorder and file name, and
 * stop releases that recorder, so each take needs its own prepare. getFilePath and deleteFile both
 * point at the file named by the last prepare.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 语音录制
 */

public class AudioRecorder implements RecordStrategy {

    // 文件路径
    private String directory = Environment.getExternalStorageDirectory().getPath() + "/yunshang/voice";
    private MediaRecorder recorder;

    private boolean recording = false;
    private String fileName;

    // 文件名
    private String createFileName() {
        // Names have one-second resolution, so two prepare calls in the same second give the same
        // file.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HHmmss");
        String date = format.format(new Date(System.currentTimeMillis()));
        return date;
    }


    /**
     * 准备录制
     */
    @Override
    public void prepare() {

        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        fileName = createFileName();
        recorder = new MediaRecorder();
        recorder.setOutputFile(directory + "/" + fileName + ".mp3");
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    @Override
    public void deleteFile() {
        String filePath = directory + "/" + fileName + ".mp3";
        File file = new File(filePath);
        // The file is removed at this call.
        file.delete();
    }

    @Override
    public double getAmplitude() {
        // Polling is allowed in any state: the result is 0 until start succeeds and after stop;
        // while recording, getMaxAmplitude gives the peak since its previous call.
        if (!recording) {
            return 0;
        }
        return (recorder.getMaxAmplitude());
    }

    @Override
    public String getFilePath() {
        String filePath = directory + "/" + fileName + ".mp3";
        return filePath;
    }

    @Override
    public void start() {
        // A second start while recording does nothing.
        if (!recording) {
            try {
                recorder.prepare();
                recorder.start();
                recording = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                recorder.release();
            } catch (IOException e) {
                e.printStackTrace();
                recorder.release();
            }
            // The flag is set only when prepare and start succeed; on failure the recorder is
            // released here.
        }
    }

    @Override
    public void stop() {
        if (recording) {
            if (recorder != null) {
                recorder.setOnErrorListener(null);
                recorder.setPreviewDisplay(null);
            }

            try {
                // stop throws a RuntimeException when no valid audio was captured; it is swallowed
                // here, and finally still releases the recorder and clears the flag.
                recorder.stop();
            } catch (Exception e) {
            } finally {
                recorder.release();
                recording = false;
            }
        }
    }
}
