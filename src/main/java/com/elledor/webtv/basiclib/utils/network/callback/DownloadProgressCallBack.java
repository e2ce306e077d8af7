package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

/**
 * Callback of a download: onStart, then update as bytes arrive, then onComplete with the path of
 * the written file, or onError.
 */
public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
    }

    /**
     * A download delivers its file through onComplete; nothing is parsed.
     */
    @Override
    public void onSuccess(T t) {
    }

    /**
     * @param bytesRead     bytes written so far
     * @param contentLength total size, -1 when the server did not send it
     * @param done          true on the last call
     */
    public void update(long bytesRead, long contentLength, boolean done) {
    }

    public void onComplete(String path) {
    }
}
