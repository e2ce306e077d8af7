/*
 * Batch callback: every uploaded bean once all succeed, failures, and overall progress percent.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

import com.elledor.webtv.commonlib.entity.act.UploadBean;

import java.util.List;

public interface UploadResultListener {
    void onSuccess(List<UploadBean> beans);
    void onFailure();
    void onProgress(double progress);
}
