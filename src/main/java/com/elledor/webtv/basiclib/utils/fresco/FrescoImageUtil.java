/*
 * Downloads an image URL into a given file. The request is sent asynchronously with EasyHttp's
 * shared OkHttp client, and when a response arrives the body is streamed to disk on one writer
 * thread, after which the listener receives the file. The writer executor is created lazily and
 * shared by all downloads, so file writes run one at a time, in the order their responses arrive.
 * A bad URL, a network failure, a non-success status or a disk error each end in listener.onError.
 */
package com.elledor.webtv.basiclib.utils.fresco;

import android.content.Context;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image downloads to local files (for pages that show article images from storage). Downloads go
 * through the app's HTTP client; the listener is called on a background thread.
 */
public class FrescoImageUtil {
    private static final FrescoImageUtil instance = new FrescoImageUtil();
    private static Context appContext;
    private static ExecutorService writer;

    private FrescoImageUtil() {
    }

    public static FrescoImageUtil getInstance() {
        return instance;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Sets up the thread that writes downloaded images to disk.
     */
    public static void initConfig() {
        // Created on first use. downloadImage calls this itself, so callers need not do so before
        // a download.
        if (writer == null) {
            writer = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Downloads url into file (creating its folder) and reports the file.
     */
    public void downloadImage(Context context, String url, final File file, final ImageListener<File> listener) {
        initConfig();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL is reported at once, on the caller's thread, and no request is sent.
            listener.onError(e);
            return;
        }
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read and written on the writer thread, not on OkHttp's callback
                // thread, so a slow disk does not hold up that thread.
                writer.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            save(response, file);
                            listener.onSuccess(file);
                        } catch (IOException e) {
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }

    private static void save(Response response, File file) throws IOException {
        // try-with-resources closes the body even when the status check throws. A 404 response,
        // for example, gives an IOException reading "HTTP 404".
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // FileOutputStream replaces any existing file. Bytes are copied 8 KB at a time until
            // read returns -1.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        }
    }
}
