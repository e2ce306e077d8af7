/*
 * Provides device identifiers: ANDROID_ID, IMEI and a generated UDID. The UDID is the caller's
 * prefix, then a digit, then 32 hex characters. The digit is 2 with a name-based UUID hashed from
 * ANDROID_ID, or 9 with a random UUID when ANDROID_ID is empty or cannot be read. Each generated
 * value is kept in a volatile static and written to SpfManager under UDID_KEY. With force set,
 * getUdidOrCreate returns the memory copy first, then the stored one, and generates a new id only
 * when neither exists.
 */
package com.elledor.webtv.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elledor.webtv.commonlib.utils.cache.SpfManager;

import java.util.Objects;
import java.util.UUID;

/**
 * 设备工具类
 */
public class DeviceUtils {

    /**
     * UDID在SpfManager中的key
     */
    private static final String UDID_KEY = "KEY_UDID";
    /**
     * 缓存的UDID
     */
    private static volatile String cachedUdid;

    /**
     * 获取ANDROID_ID
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 排除固定的无效值
        if ("9774d56d682e549c".equals(id)) {
            return "";
        }
        return id == null ? "" : id;
    }

    /**
     * 获取IMEI
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Any failure, such as a missing service, an absent permission or a null device id, is
        // swallowed and yields an empty string.
        String imei = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Objects.requireNonNull(manager);
            imei = manager.getDeviceId().toString();
        } catch (Exception e) {
        }

        return imei;
    }


    /**
     * Name-based UUIDs are deterministic, so the same ANDROID_ID rebuilds the same id. For
     * example, head "2" plus the 32 dashless hex digits gives 33 characters.
     */
    private static String buildUdid(String version, String androidId) {
        String udid;
        if (androidId.equals("")) {
            udid = version + UUID.randomUUID().toString().replace("-", "");
        } else {
            // ANDROID_ID hash生成devid
            udid = version + UUID.nameUUIDFromBytes(androidId.getBytes())
                    .toString().replace("-", "");
        }
        return udid;
    }

    /**
     * 获取UDID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdid(Context context) {
        return getUdidOrCreate("", true, context);
    }

    /**
     * 获取带有指定前缀的UDID
     *
     * @param prefix 前缀
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdidWithPrefix(String prefix, Context context) {
        return getUdidOrCreate(prefix, true, context);
    }

    /**
     * 获取带有指定前缀的UDID
     *
     * @param prefix 前缀
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdidOrCreate(String prefix, boolean force, Context context) {
        // When force is false, both caches are skipped: a new id is generated and overwrites the
        // memory and stored copies.
        if (!force) {
            return generateFallbackUdid(prefix, context);
        }

        // 从缓存或配置文件中获取
        if (cachedUdid == null) {
            synchronized (DeviceUtils.class) {
                if (cachedUdid == null) {
                    String udid = SpfManager.getInstance(context).getString(UDID_KEY, null);
                    // Once a value is stored, any prefix passed later is ignored.
                    if (udid != null) {
                        cachedUdid = udid;
                        return cachedUdid;
                    } else {
                        return generateFallbackUdid(prefix, context);
                    }
                }
            }
        }
        return cachedUdid;
    }

    /**
     * 获取 UDID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdidCached(boolean cacheUdid, Context context) {
        return getUdidOrCreate("", cacheUdid, context);
    }

    /**
     * 未设置缓存udid、缓存获取不到udid、出错时生成随机udid
     */
    private static String generateFallbackUdid(String prefix, Context context) {
        try {
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                // prefix + 2 is string concatenation: prefix "tv" gives head "tv2", and an empty
                // prefix gives "2".
                return saveUdid(prefix + 2, androidId, context);
            }
        } catch (Exception e) {
            // ignore
        }
        return saveUdid(prefix + 9, "", context);
    }

    private static String saveUdid(String head, String androidId, Context context) {
        cachedUdid = buildUdid(head, androidId);
        // Every generation overwrites the stored value.
        SpfManager.getInstance(context).put(UDID_KEY, cachedUdid);
        return cachedUdid;
    }

    /**
     * 是否三星设备（拍摄的视频需要额外转换）
     */
    public static boolean isSamsung() {
        // The manufacturer is compared without regard to case.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
