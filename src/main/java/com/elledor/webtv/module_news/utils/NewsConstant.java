/*
 * Holds a shared key string, a request code and a mutable static index.
 */
package com.elledor.webtv.module_news.utils;

public class NewsConstant {
    public static final String KEY = "hsh";
    // requestcode
    public static final int REQUEST_CODE = 142;
    public static int currentIndex;
}
