/*
 * Declares the Retrofit endpoints the SDK calls. Generic GET and POST calls put their relative
 * path into a single {uu} template, and two variants take a full URL through @Url. Form posts are
 * built from a field map, and logs are uploaded as JSON. Each method returns an unexecuted Call
 * whose body is parsed into NetResponseObject for single results or NetResponseObjectArray for
 * lists.
 */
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
    @GET
    Call<NetResponseObject<Object>> getObjectByUrl(@Url String urls);

    @GET("{uu}")
    Call<NetResponseObject<Object>> getObject(@Path("uu") String urls);

    @GET("{uu}")
    Call<NetResponseObjectArray<Object>> getArray(@Path("uu") String urls);

    @POST("{uu}")
    Call<NetResponseObject<Object>> postObject(@Path("uu") String urls);

    @POST("{uu}")
    Call<NetResponseObjectArray<Object>> postArray(@Path("uu") String urls);

    /**
     * Retrofit rejects a null field map, or any null value inside it, with
     * IllegalArgumentException when the call is built.
     */
    @FormUrlEncoded
    @POST("{uu}")
    Call<NetResponseObjectArray<Object>> postFormArray(@Path("uu") String urls, @FieldMap Map<String, Object> others);

    @FormUrlEncoded
    @POST("{uu}")
    Call<NetResponseObject<Object>> postForm(@Path("uu") String urls, @FieldMap Map<String, Object> others);

    @GET
    Call<NetResponseObjectArray<Object>> getArrayByUrl(@Url String fullUrl);

    /**
     * 日志上报
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("sctv/log/addLogs")
    Call<NetResponseObject<LogBean>> addLogs(@Body RequestBody body);
}
