/*
 * Sits between VideoNewsActivity and VideoNewsModel, forwarding each request straight to the model
 * and each display call straight to the activity without changing arguments. It builds its own
 * model in the constructor and hands it this presenter. Its only logic is handleResult, which maps
 * an integer action to one of three activity messages.
 */
package com.elledor.webtv.module_news.news.video;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

public class VideoNewsPresenter implements VideoNewsContract.VideoNewsPresenter {
    /**
     * Typed as the concrete activity rather than the view interface, so every display call goes to
     * that one activity instance.
     */
    private VideoNewsActivity activity;
    private VideoNewsModel model;

    public VideoNewsPresenter(VideoNewsActivity activity) {
        this.activity = activity;
        // Each presenter creates its own model and passes itself in, giving the model a route back
        // to the show methods below.
        model = new VideoNewsModel(this);
    }

    @Override
    public void showLoading(String msg) {
        this.activity.showLoading(msg);
    }

    @Override
    public void hideLoading(String msg) {
        this.activity.hideLoading(msg);
    }

    @Override
    public void showRefreshing(String msg) {
        this.activity.showRefreshing(msg);
    }

    @Override
    public void handleResult(int action, String msg) {
        // Action codes: 0 shows a failure, 1 a success and 2 a warning. Any other value is
        // silently ignored; for example, handleResult(3, "x") shows nothing.
        switch (action) {
            case 0:
                this.activity.showFailure(msg);
                break;
            case 1:
                this.activity.showSuccess(msg);
                break;
            case 2:
                this.activity.showWarning(msg);
                break;
        }
    }

    @Override
    public void requestNewsList(String newsIds) {
        // Request methods keep no state of their own; the newsIds string reaches the model
        // unchanged, with no null or empty check here.
        this.model.requestNewsList(newsIds);
    }

    @Override
    public void requestBanner(String newsIds) {
        this.model.requestBanner(newsIds);
    }

    @Override
    public void showNormalNews(NormalNewsBean normalNewsBean) { this.activity.showNormalNews(normalNewsBean); }

    @Override
    public void requestVideoDetail(String newsId) {
        this.model.requestVideoDetail(newsId);
    }

    @Override
    public void requestComments(String newsId) {
        this.model.requestComments(newsId);
    }

    @Override
    public void requestRecommend(String newsId) {
        this.model.requestRecommend(newsId);
    }

    @Override
    public void submitComment(String siteid, String newsId, String newsTitle, String content, String userName, String userId) {
        this.model.submitComment(siteid, newsId, newsTitle, content, userName, userId);
    }

    @Override
    public void requestCoinStatus(String siteId, String userId) {
        this.model.requestCoinStatus(siteId, userId);
    }

    @Override
    public void showCoinGain(CoinBean coinBean) {
        this.activity.showCoinGain(coinBean);
    }

    @Override
    public void showCoinBalance(CoinBean coinBean) {
        this.activity.showCoinBalance(coinBean);
    }

    @Override
    public void showEmptyState(String msg) {
        this.activity.showEmptyState(msg);
    }

    @Override
    public void showErrorState(String msg) {
        this.activity.showErrorState(msg);
    }

    @Override
    public void showMessage(String msg) {
        this.activity.showMessage(msg);
    }

    @Override
    public void showLoginPrompt() {
        this.activity.showLoginPrompt();
    }

    @Override
    public void dismissDialog() {
        this.activity.dismissDialog();
    }

    @Override
    public void showTips(String msg) {
        this.activity.showTips(msg);
    }
}
