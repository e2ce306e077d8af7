package com.example.sdk.http.retrofit.inf;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.bean.NetResponseObjectArray;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * 不能用 / 开头，否则retrofit判定为主域名变更
 */
public interface NetRetrofitInfs {
    /**
     * The whole argument is used as the request address, so a full URL here replaces the base
     * address for this call only.
     */
    @GET
    <T> Call<NetResponseObject<T>> getObjectByUrl(@Url String urls);

    /**
     * Retrofit percent-encodes a path value, so a value holding slashes may not reach the server
     * as the same path; values must not start with a slash.
     */
    @GET("{uu}")
    <T> Call<NetResponseObject<T>> getObject(@Path("uu") String urls);

    @GET("{uu}")
    <T> Call<NetResponseObjectArray<T>> getArray(@Path("uu") String urls);

    @POST("{uu}")
    <T> Call<NetResponseObject<T>> postObject(@Path("uu") String urls);

    @POST("{uu}")
    <T> Call<NetResponseObjectArray<T>> postArray(@Path("uu") String urls);

    /**
     * Each map entry becomes one form field; the map must be non-null.
     */
    @FormUrlEncoded
    @POST("{uu}")
    <T> Call<NetResponseObjectArray<T>> postFormArray(@Path("uu") String urls, @FieldMap Map<String, Object> others);

    @FormUrlEncoded
    @POST("{uu}")
    <T> Call<NetResponseObject<T>> postForm(@Path("uu") String urls, @FieldMap Map<String, Object> others);

    @GET
    <T> Call<NetResponseObjectArray<T>> getArrayByUrl(@Url String fullUrl);

    /**
     * 日志上报
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("sctv/log/addLogs")
    Call<NetResponseObject<LogBean>> addLogs(@Body RequestBody body);
}
