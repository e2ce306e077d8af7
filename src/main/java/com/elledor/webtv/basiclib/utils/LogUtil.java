/*
 * print accepts a tag and content and returns without doing anything.
 */
package com.elledor.webtv.basiclib.utils;

public class LogUtil {
    public static void print(String tag, String content) {
    }
}
