/*
 * Declares the three roles of the catch-news screen: the view shows results, the presenter both
 * receives results and forwards requests, and the model performs the requests. Results flow from
 * model to presenter to view, so the presenter's callbacks mirror most view methods and its
 * request methods mirror the model's.
 */
package com.elledor.webtv.module_news.news.catchnews;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public interface CatchNewsContract {

    interface CatchNewsView{
        void cancelCollectSuccess(String message);
        void publishCommentError(String message);
        void showNews(CatchSmallBean catchBean);
        /**
         * CatchNewsPresenter always passes false for fromPublish when it forwards loaded comments.
         */
        void showComments(List<CatchSmallBean.Comments> commentsList, boolean isFromRefresh,
                boolean fromPublish);
        void publishCommentSuccess(String message);
        void collectSuccess(String message);
        void collectError(String message);
        void showNewsError(String message);
        void showAllError(String message);
        void noMoreComments(String message);
        void rewardError(String message);
        void showCommentError(String message);
        void rewardSuccess(CoinBean coinBean);
    }

    interface CatchNewsPresenter{
        void cancelCollectSuccess(String message);
        void publishCommentError(String message);
        void showNews(CatchSmallBean catchBean);
        void onCommentsLoaded(List<CatchSmallBean.Comments> commentsList, boolean isFromRefresh);
        void publishCommentSuccess(String message);
        void collectSuccess(String message);
        void collectError(String message);
        /**
         * type selects which error method the presenter calls on the view; CatchNewsPresenter maps
         * 0, 1 and 2 to a news error, a comment error and a whole-page error.
         */
        void showMask(int type, String message);
        void noMoreComments(String message);
        void rewardError(String message);
        void rewardSuccess(CoinBean coinBean);

        void loadNews(String newsId);
        /**
         * The second argument is named page here but pageSize in the model and in
         * CatchNewsPresenter; it is forwarded unchanged.
         */
        void loadComments(String newsId, String page, String lastId);
        void collectNews(String cmsId);
        void publishComment(String newsId, String content, String userName, String nickName, String userAvatar);
        /**
         * Arguments are forwarded by position, so cmsId and memberId reach the model's userId and
         * userType parameters.
         */
        void requestReward(String rewardCmsId, String cmsId, int memberId);
    }

    interface CatchNewsModel{
        void loadNews(String cmsId);
        void loadComments(String cmsId, String pageSize, String lastCommentID);
        void collectNews(String cmsId);
        void publishComment(String newsId, String content, String userName, String nickName, String userAvatar);
        void requestReward(String rewardCmsId, String userId, int userType);
    }
}
