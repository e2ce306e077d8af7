/*
 * Sends the parameters as a GET query through the shared request path, which parses the reply into
 * the callback's type.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import com.elledor.webtv.basiclib.utils.network.api.ApiService;
import com.elledor.webtv.basiclib.utils.network.callback.CallBack;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * GET request: the parameters go into the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    public <T> void execute(CallBack<T> callBack) {
        request(callBack);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService, String url) {
        // resolveUrl has already turned url into an absolute address.
        return apiService.getQuery(url, params);
    }
}
