/*
 * Downloads a file over the shared request path. execute resolves the url, builds a service and
 * calls downloadStream, then writeFile streams the body into the target file on an io thread, or
 * on the caller's thread when the request is synchronous. Each progress step from writeFile goes
 * through a ProgressResponseCallBack that reposts it via deliver, so update, onComplete, onError
 * and onCompleted all reach the callback on the main thread, or inline for a synchronous request.
 * onCompleted follows both onComplete and onError.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import android.net.Uri;
import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.network.api.ApiService;
import com.elledor.webtv.basiclib.utils.network.body.ProgressResponseCallBack;
import com.elledor.webtv.basiclib.utils.network.callback.DownloadProgressCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Downloads a file into savePath/saveName, reporting progress as it is written. Without a name
 * the last path segment of the url is used; without a path, the app's files directory.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    /**
     * Target directory; when null or empty, targetFile falls back to the app's files directory.
     */
    private String savePath;
    /**
     * Target file name; when null or empty, targetFile tries the url's last path segment and then
     * a timestamped name.
     */
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService, String url) {
        return apiService.downloadStream(url);
    }

    /**
     * Unlike BaseRequest.request, the callback must not be null, because every step calls it
     * without a check. The reply is not parsed or decrypted.
     */
    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Observable<ResponseBody> call;
        final String absoluteUrl;
        // If these throw for a missing or bad url, the failure goes to onError and onCompleted and
        // nothing is sent.
        try {
            absoluteUrl = resolveUrl();
            call = generateRequest(createApiService(absoluteUrl), absoluteUrl);
        } catch (RuntimeException e) {
            deliverError(callBack, e);
            return;
        }
        // Hands writeFile's progress from the worker thread to callBack.update on the delivery
        // thread.
        final ProgressResponseCallBack progress = new ProgressResponseCallBack() {
            @Override
            public void onProgress(final long readLength, final long contentLength, final boolean completed) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callBack.update(readLength, contentLength, completed);
                    }
                });
            }
        };
        // targetFile runs inside map, so saveName and savePath are read when the body arrives, not
        // when execute is called.
        Observable<String> written = call.map(body -> writeFile(body, targetFile(absoluteUrl), progress));
        if (!sync) {
            written = written.subscribeOn(Schedulers.io());
        }
        written.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final String path) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // The callback gets the absolute path of the written file here; execute
                        // never calls onSuccess.
                        callBack.onComplete(path);
                        callBack.onCompleted();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                deliverError(callBack, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps the failure to an ApiException, for example a ConnectException to NETWORK_ERROR 1002,
     * and reports it followed by onCompleted.
     */
    private void deliverError(final DownloadProgressCallBack<?> callBack, Throwable e) {
        final ApiException exception = ApiException.handleException(e);
        deliver(new Runnable() {
            @Override
            public void run() {
                callBack.onError(exception);
                callBack.onCompleted();
            }
        });
    }

    private File targetFile(String absoluteUrl) {
        String name = saveName;
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(absoluteUrl).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        File dir;
        if (!TextUtils.isEmpty(savePath)) {
            dir = new File(savePath);
        } else {
            dir = com.elledor.webtv.basiclib.utils.network.EasyHttp.getContext().getFilesDir();
        }
        return new File(dir, name);
    }

    /**
     * Streams the body into the file; progress is reported whenever another whole percent (or,
     * without a known length, another 64 KB) has been written, and once at the end.
     */
    private static String writeFile(ResponseBody body, File file, ProgressResponseCallBack progress) throws IOException {
        // Creates missing parent directories; if that fails, the download stops before any byte is
        // written.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the server sent no length, and then progress counts 64 KB
        // steps.
        long total = body.contentLength();
        long read = 0;
        // -1 matches no step, so the first chunk always triggers a report.
        long lastReported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                read += count;
                // Example: with a total of 1,000,000 bytes and 25,000 read, step is 2, so a report
                // comes at each new whole percent. With a total of -1 and 200,000 read, step is 3
                // (200,000 / 65,536).
                long step = total > 0 ? read * 100 / total : read / (64 * 1024);
                if (step != lastReported) {
                    lastReported = step;
                    progress.onProgress(read, total, false);
                }
            }
            out.flush();
        } finally {
            // The body is closed even when reading or writing fails; try-with-resources closes
            // both streams.
            body.close();
        }
        // The done=true report comes only after a successful write; on failure the exception skips
        // it and the callback gets onError instead.
        progress.onProgress(read, total, true);
        return file.getAbsolutePath();
    }
}
