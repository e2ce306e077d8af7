/*
 * Connects the comment view to ShortVideoCommentModel. View calls to post or load comments are
 * passed to the model, and the model reports back through this presenter, which forwards each
 * result unchanged to the view. The model is built with this presenter as its callback, so the two
 * reference each other for the presenter's lifetime.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.comment;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoNewCommentBean;

public class ShortVideoCommentPresenter implements ShortVideoCommentContract.ShortVideoCommentPresenter {
    private ShortVideoCommentModel model;
    private ShortVideoCommentContract.ShortVideoCommentView view;

    public ShortVideoCommentPresenter(ShortVideoCommentContract.ShortVideoCommentView view) {
        this.view = view;
        this.model = new ShortVideoCommentModel(this);
    }

    @Override
    public void postComment(String videoId, String content, String userId) {
        model.postComment(videoId, content, userId);
    }

    @Override
    public void loadComments(String videoId, String page) {
        model.loadComments(videoId, page);
    }

    @Override
    public void onLoadFailed(String message, boolean isRefresh) {
        view.onLoadFailed(message, isRefresh);
    }

    @Override
    public void showComments(ShortVideoNewCommentBean newCommentBeans, boolean isRefresh) {
        view.showComments(newCommentBeans, isRefresh);
    }

    @Override
    public void onCommentSuccess(String commentCount, String successMsg) {
        view.onCommentSuccess(commentCount, successMsg);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }
}
