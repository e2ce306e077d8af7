/*
 * Holds one lazily built ApiCommon proxy and two helpers that subscribe Observables. subscribe
 * runs the request on the RxJava io scheduler and delivers HttpCallback results on the Android
 * main thread. download also runs on io but has no observeOn, so HttpDownCallback writes the file
 * and fires its callbacks on that background thread.
 */
package com.elledor.webtv.basiclib.utils.network.Other;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtil {
    /**
     * This applies only to the connect and write timeouts; the read timeout keeps OkHttp's
     * default.
     */
    private final static int TIMEOUT_SECONDS = 20;

    /**
     * volatile makes the fully built proxy visible to other threads after the unlocked null check
     * in getApi.
     */
    private static volatile ApiCommon instance;
    private final static Object object = new Object();

    public static <T> void subscribe(Observable<BaseBean<T>> observable, HttpCallback<T> httpCallback) {
        observable.subscribeOn(Schedulers.io())//子线程中运行
                .observeOn(AndroidSchedulers.mainThread())//主线程中运行（部分）
                .subscribe(httpCallback);//数据返回到主线程中运行
    }

    public static void download(Observable<ResponseBody> responseBodyObservable, File file, HttpDownCallback httpDownCallback) {
        // This must come before subscribe, because onNext opens the file as soon as a body
        // arrives.
        httpDownCallback.setFile(file);
        responseBodyObservable.subscribeOn(Schedulers.io()).subscribe(httpDownCallback);//数据在子线程中运行并返回给子线程
    }

    public static ApiCommon getApi() {
        // The outer check skips the lock once the proxy is built; the inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (object) {
                if (instance == null) {
                    OkHttpClient mClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .client(mClient)
                            .baseUrl("http://192.168.10.117:8080/")
                            .addConverterFactory(GsonConverterFactory.create())//数据返回时的转换器
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());//适配返回类型，方便返回Observable
                    instance = builder.build().create(ApiCommon.class);
                }
            }
        }
        return instance;
    }
}
