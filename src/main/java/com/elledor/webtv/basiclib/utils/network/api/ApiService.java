/*
 * Declares generic Retrofit endpoints for each HTTP verb and body style. Each takes its URL at
 * call time and returns the raw ResponseBody as an RxJava Observable for the caller to parse. How
 * Object bodies become bytes depends on the converter of the Retrofit instance that creates the
 * proxy.
 */
package com.elledor.webtv.basiclib.utils.network.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Each map entry becomes one query parameter appended to the URL.
     */
    @GET
    Observable<ResponseBody> getQuery(@Url String url, @QueryMap Map<String, String> options);

    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /**
     * The Retrofit converter serializes the Object, while the RequestBody variants send their
     * bytes as given.
     */
    @POST
    Observable<ResponseBody> postObject(@Url String url, @Body Object object);

    @DELETE
    Observable<ResponseBody> deleteQuery(@Url String url, @QueryMap Map<String, String> options);

    /**
     * Retrofit's DELETE annotation rejects a body, so the generic HTTP annotation with hasBody
     * sends one.
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> deleteBody(@Url String url, @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> deleteObject(@Url String url, @Body Object object);

    @PUT
    Observable<ResponseBody> putQuery(@Url String url, @QueryMap Map<String, String> options);

    @PUT
    Observable<ResponseBody> putBody(@Url String url, @Body RequestBody body);

    @PUT
    Observable<ResponseBody> putObject(@Url String url, @Body Object object);

    /**
     * Each Part already carries its own name and headers, so the list is sent in order as one
     * multipart body.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadMultipart(@Url String url, @Part List<MultipartBody.Part> partList);

    /**
     * Streaming returns the body without buffering it in memory, so large files can be read in
     * pieces, for example through HttpUtil.download; the connection stays open until the body is
     * read or closed.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url);

    /**
     * The description part is named "description", and file1 must be built with its own form-data
     * name and filename.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file1);

    // 带表单的PostForm请求
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * The fixed Content-Type header overrides the RequestBody's own media type, so the caller must
     * supply JSON bytes.
     */
    @HTTP(method = "DELETE", hasBody = true)
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<ResponseBody> deleteJson(@Url String url, @Body RequestBody body);

    @POST
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<ResponseBody> postJson(@Url String url, @Body RequestBody body);

    @PUT
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<ResponseBody> putJson(@Url String url, @Body RequestBody body);

    /**
     * Each map key becomes a part name, and that part's content type comes from its RequestBody.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadParts(@Url String url,
                                         @PartMap Map<String, RequestBody> partMap);
}
