/*
 * Declares Retrofit endpoints that return RxJava Observables. The three GET calls use relative
 * paths that resolve against the base URL set in HttpUtil.getApi. The four POST calls take their
 * URL at call time and send a prebuilt OkHttp body.
 */
package com.elledor.webtv.basiclib.utils.network.Other;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiCommon {
    /**
     * The ids go out as int query parameters, and offlineTime is sent as given; Retrofit omits any
     * query parameter whose value is null.
     */
    @GET("cofRec/add")
    Observable<BaseBean<String>> addRecord(@Query("type") int type, @Query("proId") int proId,
                                           @Query("siteId") int siteId, @Query("offlineTime") String offlineTime);

    @GET("cofRec/delByPro")
    Observable<BaseBean<String>> deleteRecordByPro(@Query("type") int type, @Query("proId") int proId,
                                                   @Query("siteId") int siteId, @Query("isDel") int isDel,
                                                   @Query("offlineTime") String offlineTime);

    /**
     * The POST methods differ only in name; the content type comes from the RequestBody, and the
     * raw ResponseBody skips Gson, so the caller reads and closes it.
     */
    @POST
    Observable<ResponseBody> postRequestBody(@Url String url, @Body RequestBody route);

    @POST
    Observable<ResponseBody> postUpload(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postFile(@Url String url, @Body RequestBody route);

    @POST
    Observable<ResponseBody> postPayload(@Url String url, @Body RequestBody body);

    /**
     * Every parameter here is a String, and with an Object payload Gson yields maps, lists or
     * primitives to match the server's data.
     */
    @GET("cofRec/getRec")
    Observable<BaseBean<Object>> getRecord( @Query("siteId") String siteId, @Query("type") String type,
                                            @Query("proId") String proId, @Query("isOff") String isOff);

}
