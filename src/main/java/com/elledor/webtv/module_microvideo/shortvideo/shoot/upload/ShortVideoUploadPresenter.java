/*
 * Acts as a pure relay for the publish screen. It creates its own model with itself as the
 * callback, forwards the view's requests to that model unchanged, and passes each model result
 * straight back to the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

public class ShortVideoUploadPresenter implements ShortVideoUploadContract.ShortVideoUploadPresenter {

    private ShortVideoUploadContract.ShortVideoUploadView view;
    private ShortVideoUploadModel model;

    public ShortVideoUploadPresenter(ShortVideoUploadContract.ShortVideoUploadView view) {
        this.view = view;
        this.model = new ShortVideoUploadModel(this);
    }

    @Override
    public void requestUpToken(boolean submit) {
        model.requestUpToken(submit);
    }

    @Override
    public void submitVideo(String content, String videoUrl, String coverUrl, String userId, String tagId, String actId) {
        model.submitVideo(content, videoUrl, coverUrl, userId, tagId, actId);
    }

    /**
     * The submit flag travels back unchanged, so the view decides what to do with the token.
     */
    @Override
    public void showUpToken(UpTokenBean upToken, boolean submit) {
        view.showUpToken(upToken, submit);
    }

    @Override
    public void showUpTokenError(boolean submit) {
        view.showUpTokenError(submit);
    }

    @Override
    public void showSuccess(String result) {
        view.showSuccess(result);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }
}
