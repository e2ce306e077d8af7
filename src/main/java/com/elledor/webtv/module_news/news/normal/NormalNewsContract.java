/*
 * Declares the model, view and presenter roles for the standard article screen. Model calls are
 * keyed by news id, or by catalog id for adverts, and answer asynchronously. The presenter carries
 * each model call plus a show method for every result, and those show methods forward to the view.
 * The view handles rendering, loading masks, toasts, coin state and login prompts.
 */
package com.elledor.webtv.module_news.news.normal;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

import java.util.List;

public interface NormalNewsContract {
    /**
     * Network operations for one article: content, comments and paged comments, praise, related
     * items, view counting, sharing, commenting, top and bottom adverts, and coin info.
     */
    interface NormalModel{
        void loadArticle(String newsId);
        void loadComments(String newsId);
        void praiseArticle(String newsId);
        void loadExtend(String newsId);
        void countScan(String newsId);
        /**
         * Share takes six string values. Their meaning is defined by the model that sends them.
         */
        void shareArticle(String previousId, String nextId, String shareId, String commentId, String shared, String userId);
        void commentArticle(String userId, String text);
        void loadTopAdv(String catalogId);
        void loadCoinInfo(String newsId);
        void loadBottomAdv(String catalogId);
        void loadMoreComments(String newsId);
    }

    /**
     * Rendering side. Numeric counts such as praise, views and comments arrive as strings.
     */
    interface NormalView{
        void showArticle(NormalNewsBean normalNewsBean);
        void showComments(List<NormalNewsBean.ArticleComment> comments);
        void showCommentCount(String commentCount);
        /**
         * state selects which error layout to show, and message is the text to display.
         */
        void showErrorState(int state, String message);
        void showCommentAdded(String message);
        void showToastSuccess(String message);
        void showToastError(String message);
        void showCommentEmpty();
        void hideLoading();
        void hideCommentMask();
        void showCoinInfo(CoinBean coinBean);
        void showCoinResult(CoinBean body);
        void showBottomAdv(List<AdvHomeBean> advBeans);
        void showTitle(String title);
        void showSummary(String summary);
        void showVideo(String picUrl);
        void showPraiseCount(String up);
        void showScan(String click);
        void showPublishDate(String publishTime);
        void showOriginWriter(String originWriter);
        void showLoginTips();
        void showCoinLogin();

    }

    /**
     * Also holds the show callbacks, so the model talks only to the presenter and never to the
     * view.
     */
    interface NormalPresenter{
        void loadArticle(String newsId);
        void loadComments(String newsId);
        void showArticle(NormalNewsBean normalNewsBean);
        void praiseArticle(String newsId);
        void loadExtend(String newsId);
        void countScan(String newsId);
        void shareArticle(String previousId, String nextId, String shareId, String commentId, String shared, String userId);
        void commentArticle(String userId, String text);
        void loadTopAdv(String catalogId);
        void showCoinInfo(CoinBean coinBean);
        void showCoinResult(CoinBean coinBean);
        void showCoinLogin();
        void loadBottomAdv(String catalogId);
        void loadCoinInfo(String newsId);
        void loadMoreComments(String newsId);
        void showPraiseCount(String up);
        void showScan(String click);
        void showCommentAdded(String message);
        void showVideo(String picUrl);
        void showBottomAdv(List<AdvHomeBean> advBeans);
        void showComments(List<NormalNewsBean.ArticleComment> commentBeans);
        void showTitle(String title);
        void showSummary(String summary);
        void showCommentCount(String commentCount);
        void showPublishDate(String publishTime);
        void showOriginWriter(String originWriter);
        /**
         * action selects a success or an error toast for message.
         */
        void showActionResult(int action, String message);
        void showLoginTips();
        void hideCommentMask();
        void showErrorState(int state, String message);
        void showCommentEmpty();
        void hideLoading();
    }
}
