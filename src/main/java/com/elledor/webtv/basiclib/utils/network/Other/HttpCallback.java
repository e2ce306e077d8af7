/*
 * Turns an RxJava Observer of BaseBean replies into two callbacks: onNext sends a code 200 reply
 * to onSuccess and anything else to onFailure, while onError maps the exception's text to a -3
 * failure with a readable message.
 */
package com.elledor.webtv.basiclib.utils.network.Other;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpCallback<T> implements Observer<BaseBean<T>> {

    /**
     * The Disposable is not kept, so the request cannot be cancelled through this callback.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseBean<T> response) {
        if (response != null) {
            if (response.getCode() == 200) {
                onSuccess(response);
            } else {
                onFailure(response.getCode(), response.getMessage());
            }
        } else {
            // The code -2 marks a missing reply, apart from server codes and from -3 for transport
            // errors.
            onFailure(-2, "请求出错！");
        }
    }

    public abstract void onSuccess(BaseBean<T> response);

    public abstract void onFailure(int code, String message);

    @Override
    public void onError(Throwable throwable) {
        // Matching checks substrings of toString in this order, so a message holding both
        // "timeout" and "502" counts as a timeout; any unmatched error gets the last message.
        if (throwable.toString().contains("timeout")) {
            onFailure(-3, "请求超时，请求失败！");
        } else if(throwable.toString().contains("502")) {
            onFailure(-3, "服务器异常，请求失败！");
        } else if(throwable.toString().contains("Failed to connect to")) {
            onFailure(-3, "网络异常，请求失败，请检查您的网络！");
        } else {
            onFailure(-3, "解析数据异常，请求失败！");
        }
    }

    @Override
    public void onComplete() {

    }

}
