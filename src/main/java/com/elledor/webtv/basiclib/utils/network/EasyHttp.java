package com.elledor.webtv.basiclib.utils.network;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.network.request.DownloadRequest;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the app's HTTP layer: EasyHttp.get(url) / EasyHttp.post(url) build a request,
 * whose execute(callback) sends it with OkHttp through Retrofit's ApiService and reports on the
 * main thread.
 * Where requests go: a relative url is resolved against the base url (setBaseUrl, or the
 * request's own baseUrl). When the backend setting is present (setBackendUrl, or else the system
 * property {@value #BACKEND_URL_PROPERTY}, read at each request), every request is sent to that
 * server instead of the host its url names; path and query stay as they are.
 */
public final class EasyHttp {
    public static final String BACKEND_URL_PROPERTY = "webtv.backend";
    public static final int DEFAULT_TIMEOUT_SECONDS = 20;

    private static Application context;
    private static volatile OkHttpClient okHttpClient;
    private static volatile Handler mainHandler;
    private static String baseUrl;
    private static HttpUrl backendUrl;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Sends every request to this server (scheme, host and port); null goes back to the system
     * property.
     */
    public static void setBackendUrl(String url) {
        backendUrl = TextUtils.isEmpty(url) ? null : HttpUrl.get(url);
    }

    /**
     * The server every request goes to, or null to send each request where its url says.
     */
    public static HttpUrl getBackendUrl() {
        if (backendUrl != null) {
            return backendUrl;
        }
        String configured = System.getProperty(BACKEND_URL_PROPERTY);
        return TextUtils.isEmpty(configured) ? null : HttpUrl.parse(configured);
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (EasyHttp.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new BackendInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (EasyHttp.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Points each request at the backend server when one is set.
     */
    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl backend = getBackendUrl();
            if (backend != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(backend.scheme())
                        .host(backend.host())
                        .port(backend.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
