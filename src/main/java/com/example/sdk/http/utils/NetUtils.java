/*
 * Singleton facade that forwards every NetServer call to one RetrofitNetServer created on first
 * use. It also exposes that server as an INetAdapter when the server implements that interface. A
 * static helper classifies the active Android connection into a small integer code. getInstance
 * builds the instance lazily, so the first call fixes the backing server for the life of the
 * process.
 */
package com.example.sdk.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.sdk.http.bean.Params;
import com.example.sdk.http.retrofit.RetrofitNetServer;

public class NetUtils implements NetServer {

    private static NetUtils instance;
    private NetServer server;
    private INetAdapter adapter;

    /**
     * adapter stays null if the server is not an INetAdapter, and getAdapter then returns null.
     */
    private NetUtils(NetServer adp) {
        server = adp;
        if (server instanceof INetAdapter) {
            adapter = (INetAdapter) server;
        }
    }

    /**
     * @return -1:无网络或其他类型;1:wifi;2:移动网络;3:移动网络(cmnet)
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int type;
        if (info == null) {
            type = -1;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // getExtraInfo can be null on a mobile network, which counts as plain mobile; comparison is
            // case-insensitive through lowercasing.
            String u = info.getExtraInfo();
            // Example: extra info "CMNET" gives 3, while "3gnet" gives 2.
            if (u != null && u.toLowerCase().equals("cmnet")) {
                type = 3;
            } else {
                type = 2;
            }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 1;
        } else {
            // Any other connection type, such as ethernet, is reported as -1, the same as no
            // connection.
            type = -1;
        }
        return type;
    }

    public static synchronized NetUtils getInstance() {
        // Lazy creation under the class lock, so concurrent first calls share one instance.
        if (null == instance) {
            instance = new NetUtils(new RetrofitNetServer());
        }
        return instance;
    }

    public static INetAdapter getAdapter() {
        return getInstance().adapter;
    }

    @Override
    public boolean isConnected() {
        return server.isConnected();
    }

    @Override
    public <T> void request(String urls, INetCallback<T> callback) {
        server.request(urls, callback);
    }

    @Override
    public <T> void postRequest(String urls, Params params, INetCallback<T> callback) {
        server.postRequest(urls, params, callback);
    }

    /**
     * Goes through getInstance, which creates the singleton if needed; because the constructor is
     * private, this is the same server as this.server.
     */
    public NetServer getServer() {
        return getInstance().server;
    }

    /**
     * Forwards to the backing server; NetUtils keeps no context of its own.
     */
    @Override
    public void setContext(Context context) {
        server.setContext(context);
    }
}
