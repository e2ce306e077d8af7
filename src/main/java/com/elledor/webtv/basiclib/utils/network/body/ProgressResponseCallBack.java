/*
 * Callback reporting bytes read against total length, and completion.
 */
package com.elledor.webtv.basiclib.utils.network.body;

public interface ProgressResponseCallBack {
    void onProgress(long readLength, long contentLength, boolean completed);
}
