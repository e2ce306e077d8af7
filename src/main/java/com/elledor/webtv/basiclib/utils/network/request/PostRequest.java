/*
 * Sends a POST through the shared request path. generateRequest makes a form post when no body was
 * set; otherwise it makes a JSON or plain-text post and moves the parameters into the query
 * string. Whichever of upString, its aliases or upJson was called last sets both the content and
 * its media type.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import com.elledor.webtv.basiclib.utils.network.api.ApiService;
import com.elledor.webtv.basiclib.utils.network.callback.CallBack;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * POST request. Without a body the parameters are sent as a form; with a text or JSON body
 * (upString / upJson) the body is sent as given and the parameters go into the query string.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    /**
     * Both media types name UTF-8, so RequestBody.create encodes the content in that charset.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String content;
    private MediaType contentType;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upString(String text) {
        this.content = text;
        this.contentType = TEXT;
        return this;
    }

    public PostRequest body(String text) {
        return upString(text);
    }

    public PostRequest setBody(String text) {
        return upString(text);
    }

    public PostRequest requestBody(String text) {
        return upString(text);
    }

    public PostRequest upJson(String json) {
        this.content = json;
        this.contentType = JSON;
        return this;
    }

    public <T> void execute(CallBack<T> callBack) {
        request(callBack);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService, String url) {
        // content is null only when neither upString nor upJson was called; an empty string still
        // counts as a body.
        if (content == null) {
            return apiService.postForm(url, params);
        }
        HttpUrl.Builder withQuery = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            withQuery.addQueryParameter(entry.getKey(), entry.getValue());
        }
        String target = withQuery.build().toString();
        RequestBody requestBody = RequestBody.create(contentType, content);
        // Compared by identity with the shared constant, which only upJson assigns.
        if (contentType == JSON) {
            return apiService.postJson(target, requestBody);
        }
        return apiService.postBody(target, requestBody);
    }
}
