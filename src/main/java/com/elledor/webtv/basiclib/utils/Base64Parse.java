/*
 * Converts between Bitmap and Base64 text with Android's Base64 using DEFAULT flags. Encoding
 * first compresses to JPEG at quality 100, and decoding hands the bytes to BitmapFactory.
 */
package com.elledor.webtv.basiclib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap和base64之间的编解码
 */
public class Base64Parse {

    /**
     * 将base64编码的字符串转化为bitmap
     *
     * @param datas base64编码的字符串
     * @return 解码得到的图片
     */
    public static Bitmap decodeBitmap(String datas) {
        byte[] bt = Base64.decode(datas, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image, and Base64.decode
        // throws IllegalArgumentException on malformed text.
        Bitmap b = BitmapFactory.decodeByteArray(bt, 0, bt.length);
        return b;
    }

    /**
     * 将bitmap图片转化为base64编码的字符串
     *
     * @param bitmap 需要转换的图片
     * @return base64编码的字符串，失败或图片为空时返回null
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        String result = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                // JPEG keeps no alpha channel, so transparent pixels do not survive an
                // encode-then-decode round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT flags wrap the output with line breaks every 76 characters, which
                // decodeBitmap's DEFAULT decode accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
