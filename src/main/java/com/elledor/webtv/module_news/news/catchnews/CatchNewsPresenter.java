/*
 * Relays calls between CatchNewsActivity and a CatchNewsModel that it creates. Request methods
 * pass straight to the model, and result callbacks pass straight to the activity; showMask is the
 * one method that chooses which activity method to call. The class keeps no state beyond those two
 * references, so any order of calls is set by the activity and the model.
 */
package com.elledor.webtv.module_news.news.catchnews;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public class CatchNewsPresenter implements CatchNewsContract.CatchNewsPresenter {

    private CatchNewsModel model;
    private CatchNewsActivity activity;

    public CatchNewsPresenter(CatchNewsActivity newsActivity) {
        activity = newsActivity;
        // The model receives this presenter so that its results come back through the callback
        // methods below.
        model = new CatchNewsModel(this);
    }

    @Override
    public void cancelCollectSuccess(String message) {
        activity.cancelCollectSuccess(message);
    }

    @Override
    public void publishCommentError(String errorMessage) {
        activity.publishCommentError(errorMessage);
    }

    @Override
    public void showNews(CatchSmallBean catchSmallBean) {
        activity.showNews(catchSmallBean);
    }

    @Override
    public void onCommentsLoaded(List<CatchSmallBean.Comments> commentsList, boolean isFromRefresh) {
        // Comments that arrive through loading are always forwarded with fromPublish false.
        activity.showComments(commentsList, isFromRefresh, false);
    }

    @Override
    public void publishCommentSuccess(String successMessage) {
        activity.publishCommentSuccess(successMessage);
    }

    @Override
    public void collectSuccess(String successMessage) {
        activity.collectSuccess(successMessage);
    }

    @Override
    public void collectError(String errorMessage) {
        activity.collectError(errorMessage);
    }

    @Override
    public void showMask(int type, String message) {
        // Maps the mask type to an error view: 0 shows a news error, 1 a comment error and 2 an
        // error for the whole page. Any other value is dropped without effect.
        switch (type) {
            case 0:
                activity.showNewsError(message);
                break;
            case 1:
                activity.showCommentError(message);
                break;
            case 2:
                activity.showAllError(message);
                break;
        }
    }

    @Override
    public void noMoreComments(String message) {
        activity.noMoreComments(message);
    }

    @Override
    public void rewardError(String message) {
        activity.rewardError(message);
    }

    @Override
    public void rewardSuccess(CoinBean coinBean) {
        activity.rewardSuccess(coinBean);
    }

    @Override
    public void loadNews(String cmsId) {
        model.loadNews(cmsId);
    }

    @Override
    public void loadComments(String cmsId, String pageSize, String lastCommentID) {
        // Both paging arguments pass through as strings; nothing is parsed or checked here.
        model.loadComments(cmsId, pageSize, lastCommentID);
    }

    @Override
    public void collectNews(String cmsId) {
        model.collectNews(cmsId);
    }

    @Override
    public void publishComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        model.publishComment(newsId, content, userName, nickName, userAvatar);
    }

    @Override
    public void requestReward(String rewardCmsId, String cmsId, int memberId) {
        model.requestReward(rewardCmsId, cmsId, memberId);
    }
}
