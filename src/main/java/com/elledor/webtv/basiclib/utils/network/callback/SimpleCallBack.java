package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

/**
 * Callback that only needs the result: override onSuccess and onError. A String callback receives
 * the reply text as it came (decrypted when the request was encrypted); any other type receives
 * the parsed "data" of the envelope.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onSuccess(T t) {
    }
}
