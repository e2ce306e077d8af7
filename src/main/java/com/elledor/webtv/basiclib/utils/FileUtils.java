package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    public interface SaveResultCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder of the app's storage and lets the media
     * scanner know of it. Runs on a background thread; the callback is called on that thread.
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                if (!dir.exists() && !dir.mkdirs()) {
                    callback.onFail();
                    return;
                }
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        callback.onFail();
                        return;
                    }
                    out.flush();
                } catch (IOException e) {
                    callback.onFail();
                    return;
                }
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                callback.onSuccess();
            }
        }).start();
    }
}
