/*
 * Saves a response body to a file while reporting progress. HttpUtil.download calls setFile before
 * subscribing. onNext then resets the counters, copies the stream in 1 MB chunks, reports each
 * whole-percent rise through onProgress and calls onDownloaded once the stream ends. An
 * IOException while copying becomes onFailure with -2, and a stream error becomes -3.
 */
package com.elledor.webtv.basiclib.utils.network.Other;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class HttpDownCallback implements Observer<ResponseBody> {
    private File file;
    private long totalLength;
    private long downloadedBytes;
    private int lastPercent;

    private void updateProgress(int progress) {
        downloadedBytes += progress;
        // For example, 524288 of 2097152 bytes gives 25. An unknown length of -1 makes the result
        // negative, so it never exceeds lastPercent and no progress is reported.
        int percent = (int) ((double) (downloadedBytes * 100) / (double) totalLength);
        // Reporting only on increase caps onProgress at 101 calls per download, whatever the chunk
        // count.
        if (percent > lastPercent) {
            lastPercent = percent;
            onProgress(totalLength, downloadedBytes, percent);
        }
    }

    @Override
    public void onNext(ResponseBody body) {
        totalLength = body.contentLength();
        downloadedBytes = 0;
        // Starting at -1 lets a first chunk under 1% still report 0.
        lastPercent = -1;
        // FileOutputStream truncates an existing file, and file must already be set through
        // setFile.
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffers = new byte[1024 * 1024];
            int progress;
            try (BufferedInputStream inputStream = new BufferedInputStream(body.byteStream())) {
                while ((progress = inputStream.read(buffers)) != -1) {
                    bufferedOutputStream.write(buffers, 0, progress);
                    updateProgress(progress);
                }
                onDownloaded(file);
            }
        } catch (IOException e) {
            onFailure(-2, "出错  " + e.toString());
        }
        // This line is also reached after an IOException, once both streams have been closed by
        // try-with-resources.
        body.close();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void onProgress(long totalLength, long progress, int percent);

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void onError(Throwable e) {
        onFailure(-3, "出错  " + e.toString());
    }

    public abstract void onFailure(int code, String message);

    public abstract void onDownloaded(File file);

    @Override
    public void onComplete() {
    }
}
