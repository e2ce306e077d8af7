/*
 * Per-bean upload callback carrying the echoed bean fields, or failure.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

public interface UploadListener {
    void onSuccess(String key, int index,int postion,int type,String viewText,int viewId);
    void onFailure();
}
