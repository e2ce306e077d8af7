/*
 * Per-file upload callback: stored key with input index, or failure.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

public interface UpImageLoadListener {
    void onSuccess(String key, int index);
    void onFailure();
}
