package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks. The several "is there a network" names are the ones the different
 * modules' callers use; they all answer the same question.
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when a network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * @return NETWORK_WIFI (1), NETWORK_MOBILE (2), or NETWORK_NONE (-1) without a connection or
     * for other kinds of network
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }
}
