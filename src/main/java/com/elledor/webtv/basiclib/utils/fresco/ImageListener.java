package com.elledor.webtv.basiclib.utils.fresco;

/**
 * Result of an image download.
 */
public interface ImageListener<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
