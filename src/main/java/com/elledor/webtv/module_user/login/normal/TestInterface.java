/*
 * Retrofit service that POSTs a request body to a URL given on each call and returns the response
 * body as bytes.
 */
package com.elledor.webtv.module_user.login.normal;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TestInterface {
    @POST
    Call<byte[]> postBody(@Url String url, @Body RequestBody body);
}
