/*
 * Relays calls between CommentActivity and a CommentModel it creates itself. Requests from the
 * activity pass straight to the model. Results the model returns through this presenter's
 * callbacks are forwarded to the matching CommentView methods. showByCode turns a numeric status
 * into one of the activity's error or empty displays.
 */
package com.elledor.webtv.module_news.news.comment;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

import java.util.List;

public class CommentPresenter implements CommentContract.CommentPresenter {

    /**
     * Typed as the concrete activity; every result goes to it directly.
     */
    private CommentActivity activity;

    private CommentModel model;

    public CommentPresenter(CommentActivity activity) {
        this.activity = activity;
        // The model is given this presenter, and its results come back through the callback
        // methods below.
        this.model = new CommentModel(this);
    }

    @Override
    public void showHint(String msg) {
        activity.showHint(msg);
    }

    @Override
    public void showByCode(int code, String msg) {
        // Mapping: 0 shows the network error layout, 1 and 5 show the load-more toast, 2 shows the
        // empty layout, 3 only stops the spinners, and 4 shows the error layout. Example:
        // showByCode(2, msg) calls showEmpty(msg). Any other code falls through and changes
        // nothing.
        switch (code) {
            case 0:
                activity.showNetworkError(msg);
                break;
            case 1:
                activity.showLoadMoreError(msg);
                break;
            case 2:
                activity.showEmpty(msg);
                break;
            case 3:
                activity.showLoadFailed(msg);
                break;
            case 4:
                activity.showError(msg);
                break;
            case 5:
                activity.showLoadMoreError(msg);
                break;
        }
    }

    @Override
    public void loadComments(String articleId, String lastCommentId) {
        // The cursor is passed through unchanged; the activity decides whether it is "0" or the
        // last comment's id.
        this.model.loadComments(articleId, lastCommentId);
    }

    @Override
    public void submitComment(String prevTitle, String sectionId, String nodeId, String prevArticleId, String userId, String content) {
        this.model.submitComment(prevTitle, sectionId, nodeId, prevArticleId, userId, content);
    }

    @Override
    public void loadUserStatus() {
        model.loadUserStatus();
    }

    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> newComments, boolean isLoadMore) {
        this.activity.showComments(newComments, isLoadMore);
    }

    @Override
    public void showCoinReward(CoinBean coin) {
        this.activity.showCoinReward(coin);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        this.activity.onSubmitSuccess(msg);
    }

    @Override
    public void onSubmitFailed(String msg) {
        this.activity.onSubmitFailed(msg);
    }

}
