/*
 * Sits between NormalNewsActivity and NormalNewsModel. Load and action methods pass their
 * arguments straight to the model. The model reports back through the show and hide methods, and
 * each of these calls the method of the same name on the activity. The only logic here is
 * showActionResult, which picks a toast kind. The model is created with this presenter, so all
 * callbacks come back here.
 */
package com.elledor.webtv.module_news.news.normal;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

import java.util.List;

public class NormalNewsPresenter implements NormalNewsContract.NormalPresenter{
    /**
     * Typed as the concrete activity rather than the view interface, so the presenter reaches the
     * activity's methods directly.
     */
    private NormalNewsActivity view;
    /**
     * Created and owned here, one per presenter.
     */
    private NormalNewsModel model;

    public NormalNewsPresenter(NormalNewsActivity activity){
        this.view = activity;
        // Passing this lets the model send results back through the show methods below.
        this.model = new NormalNewsModel(this);
    }

    @Override
    public void showPublishDate(String publishTime) {
        view.showPublishDate(publishTime);
    }

    @Override
    public void showOriginWriter(String originWriter) {
        view.showOriginWriter(originWriter);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void loadArticle(String newsId) {
        // The article result arrives later through showArticle and the separate header callbacks
        // such as showTitle.
        model.loadArticle(newsId);
    }

    @Override
    public void loadComments(String newsId) {
        model.loadComments(newsId);
    }

    @Override
    public void showArticle(NormalNewsBean normalNewsBean) {
        view.showArticle(normalNewsBean);
    }

    @Override
    public void praiseArticle(String newsId) {
        // The updated count comes back through showPraiseCount.
        model.praiseArticle(newsId);
    }

    @Override
    public void loadExtend(String newsId) {
        model.loadExtend(newsId);
    }

    @Override
    public void countScan(String newsId) {
        model.countScan(newsId);
    }

    @Override
    public void shareArticle(String previousId, String nextId, String shareId, String commentId, String shared, String userId) {
        // Arguments are passed on unchanged and in the same order.
        model.shareArticle(previousId, nextId, shareId, commentId, shared, userId);

    }

    @Override
    public void commentArticle(String userId, String text) {
        // The outcome returns through showCommentAdded or showActionResult.
        model.commentArticle(userId,text);
    }

    @Override
    public void loadTopAdv(String catalogId) {
        model.loadTopAdv(catalogId);
    }

    @Override
    public void showCoinInfo(CoinBean coinBean) {
        view.showCoinInfo(coinBean);
    }

    @Override
    public void showCoinResult(CoinBean coinBean) {
        view.showCoinResult(coinBean);
    }

    @Override
    public void showCoinLogin() {
        view.showCoinLogin();
    }

    @Override
    public void loadBottomAdv(String catalogId) {
        model.loadBottomAdv(catalogId);
    }

    @Override
    public void loadCoinInfo(String newsId) {
        // The result arrives through showCoinInfo, showCoinResult, showCoinLogin or showLoginTips.
        model.loadCoinInfo(newsId);
    }

    @Override
    public void loadMoreComments(String newsId) {
        // More comments come back through the same showComments callback as the first load.
        model.loadMoreComments(newsId);
    }

    @Override
    public void showPraiseCount(String up) {
        view.showPraiseCount(up);
    }

    @Override
    public void showScan(String click) {
        view.showScan(click);
    }

    @Override
    public void showCommentAdded(String message) {
        view.showCommentAdded(message);
    }

    @Override
    public void showVideo(String picUrl) {
        view.showVideo(picUrl);
    }

    @Override
    public void showBottomAdv(List<AdvHomeBean> advBeans) {
        view.showBottomAdv(advBeans);
    }

    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> commentBeans) {
        view.showComments(commentBeans);
    }

    @Override
    public void showTitle(String title) {
        view.showTitle(title);
    }

    @Override
    public void showSummary(String summary) {
        view.showSummary(summary);
    }

    @Override
    public void showCommentCount(String commentCount) {
        view.showCommentCount(commentCount);
    }

    /**
     * Action 0 shows a success toast and action 1 shows an error toast. Any other value shows
     * nothing. For example, showActionResult(1, message) goes to showToastError.
     */
    @Override
    public void showActionResult(int action, String message) {
        if (action == 0) {
            view.showToastSuccess(message);
        } else if (action == 1) {
            view.showToastError(message);
        }
    }

    @Override
    public void showLoginTips() {
        view.showLoginTips();
    }

    @Override
    public void hideCommentMask() {
        view.hideCommentMask();
    }

    /**
     * state and message go to the activity unchanged, and the activity decides which error layout
     * to show.
     */
    @Override
    public void showErrorState(int state, String message) {
        view.showErrorState(state,message);
    }

    @Override
    public void showCommentEmpty() {
        // Called when there are no comments, in place of showComments.
        view.showCommentEmpty();
    }

}
