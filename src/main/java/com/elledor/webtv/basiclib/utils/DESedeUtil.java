package com.elledor.webtv.basiclib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple-DES for the encrypted requests: DESede/ECB/PKCS5Padding, the key being the first 24
 * UTF-8 bytes of the key text (zero-padded when shorter), the cipher text Base64 without line
 * breaks.
 * getUrlInfo makes the address and key of one encrypted request: the url gets a
 * "timestamp=yyyyMMddHHmmssSSS" query parameter and the key is "XX" + timestamp + "XXXXX", the
 * same form the live and chat requests build themselves, so the server can make the key from the
 * timestamp it receives. The other map methods are the names the different modules' callers use
 * for it.
 */
public class DESedeUtil {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final String KEY_PREFIX = "XX";
    private static final String KEY_SUFFIX = "XXXXX";

    /**
     * @return the Base64 cipher text, or null when key or data is missing or encryption fails
     */
    public static String encrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the plain text, or null when the text is not a cipher text of this key
     */
    public static String decrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKey secretKey(String key) throws Exception {
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(bytes));
    }

    /**
     * Address and key of one encrypted request to url: "url" (with the timestamp parameter),
     * "codeKey" and "timestamp".
     */
    public static Map<String, String> getUrlInfo(String url) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        Map<String, String> map = new HashMap<>();
        String base = url == null ? "" : url;
        map.put("url", base + (base.contains("?") ? "&" : "?") + "timestamp=" + timestamp);
        map.put("codeKey", KEY_PREFIX + timestamp + KEY_SUFFIX);
        map.put("timestamp", timestamp);
        return map;
    }

    public static Map<String, String> decryptUrl(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> getUrlMap(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> parseUrl(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> getRequestMap(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> getKeySet(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> getUrlConfig(String url) {
        return getUrlInfo(url);
    }

    public static Map<String, String> decodeConfig(String url) {
        return getUrlInfo(url);
    }
}
