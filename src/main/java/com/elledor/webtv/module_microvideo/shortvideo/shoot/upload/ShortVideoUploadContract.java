/*
 * Defines the roles of the publish flow. The presenter sits between model and view, relays token
 * results with the caller's submit flag unchanged, and reports the final submission as a success
 * or error message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

/**
 * 发布短视频：先取七牛上传凭证，文件上传后提交作品信息。submit 表示凭证是否为一次发布而取
 */
public interface ShortVideoUploadContract {

    interface ShortVideoUploadModel {
        /**
         * submit is only carried through to showUpToken or showUpTokenError; the model does not
         * act on it.
         */
        void requestUpToken(boolean submit);

        void submitVideo(String content, String videoUrl, String coverUrl, String userId, String tagId, String actId);
    }

    interface ShortVideoUploadView {
        void showUpToken(UpTokenBean upToken, boolean submit);

        void showUpTokenError(boolean submit);

        void showSuccess(String result);

        void showError(String msg);
    }

    interface ShortVideoUploadPresenter {
        void requestUpToken(boolean submit);

        void submitVideo(String content, String videoUrl, String coverUrl, String userId, String tagId, String actId);

        void showUpToken(UpTokenBean upToken, boolean submit);

        void showUpTokenError(boolean submit);

        void showSuccess(String result);

        void showError(String msg);
    }
}
