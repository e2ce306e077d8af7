package com.elledor.webtv.commonlib.utils.qiniu;

import java.util.List;

/**
 * Batch result for uploadImages. QiniuUpload calls only onSuccess and onFailure.
 */
public interface UpImageLoadResultListener {
    /**
     * 上传成功的方法
     * @param list 上传成功后返回的图片列表集合
     */
    void onSuccess(List<String> list);

    /**
     * 上传失败的方法
     */
    void onFailure();

    /**
     * 上传中的进度条
     * @param progress 上传进度
     */
    void onProgress(double progress);

    /**
     * 出错时调用
     * @param error 错误信息
     */
    void onError(String error);
}
