/*
 * Reports and clears Glide's image cache. The size comes from walking Glide's photo cache folder
 * recursively and adding up file lengths, and it is printed in binary units. Clearing empties
 * Glide's memory cache when called on the main thread. On a new thread, it then has Glide clear
 * its disk cache and deletes whatever is left in the folder.
 */
package com.elledor.webtv.basiclib.utils.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils instance = new GlideCacheUtils();

    private GlideCacheUtils() {
    }

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    /**
     * Size of the disk cache, such as "1.25MB"; "" when it is empty.
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        // Walks the whole folder on the calling thread. A missing folder counts as 0 bytes, which
        // is shown as "".
        long size = dir == null ? 0 : folderSize(dir);
        return size == 0 ? "" : formatSize(size);
    }

    /**
     * Empties the memory cache now and the disk cache on a background thread.
     */
    public void clearAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide accepts clearMemory only on the main thread, so a call from any other thread
        // leaves the memory cache as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache off the main thread, which is why this work runs
                // on its own thread.
                Glide.get(appContext).clearDiskCache();
                File dir = Glide.getPhotoCacheDir(appContext);
                if (dir != null) {
                    deleteContents(dir);
                }
            }
        }).start();
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Children are deleted before their folder, because File.delete fails on a non-empty
     * directory. dir itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        BigDecimal value = BigDecimal.valueOf(bytes);
        int unit = 0;
        // Divides by 1024 with two decimals at each step and stops at GB. 1310720 bytes gives 1280
        // and then 1.25, so "1.25MB". 1024 bytes gives 1.00, which prints as "1KB".
        while (value.compareTo(BigDecimal.valueOf(1024)) >= 0 && unit < units.length - 1) {
            value = value.divide(BigDecimal.valueOf(1024), 2, RoundingMode.HALF_UP);
            unit++;
        }
        return value.stripTrailingZeros().toPlainString() + units[unit];
    }
}
