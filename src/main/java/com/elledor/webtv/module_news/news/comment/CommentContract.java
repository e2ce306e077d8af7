/*
 * Declares the three roles of the comment screen. The view receives loaded pages, submit results
 * and status messages. The model performs the loading, submitting and user-status requests. The
 * presenter exposes those same requests and also carries the results back up to the view.
 */
package com.elledor.webtv.module_news.news.comment;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

import java.util.List;

public interface CommentContract {
    /**
     * Callbacks the presenter uses to update the screen; each error variant chooses how much of
     * the screen changes.
     */
    interface CommentView {

        void showHint(String msg);

        void showLoadMoreError(String msg);

        void showLoadFailed(String msg);

        void showError(String msg);

        void showNetworkError(String msg);

        void showEmpty(String msg);

        /**
         * isLoadMore tells the view whether to append the page or replace the list.
         */
        void showComments(List<NormalNewsBean.ArticleComment> newComments, boolean isLoadMore);

        void showCoinReward(CoinBean coin);

        void onSubmitSuccess(String msg);

        void onSubmitFailed(String msg);
    }

    interface CommentModel {

        void loadComments(String articleId, String lastCommentId);

        /**
         * Parameters go from title to content in this order, and the presenter's version has the
         * same order.
         */
        void submitComment(String prevTitle,
                           String sectionId,
                           String nodeId,
                           String prevArticleId,
                           String userId,
                           String content);

        void loadUserStatus();
    }

    interface CommentPresenter {

        void showHint(String msg);

        /**
         * Takes an integer status code in place of a separate call for each error type.
         */
        void showByCode(int code, String msg);

        void loadComments(String articleId, String lastCommentId);

        void submitComment(String prevTitle,
                           String sectionId,
                           String nodeId,
                           String prevArticleId,
                           String userId,
                           String content);

        void loadUserStatus();
        void showComments(List<NormalNewsBean.ArticleComment> newComments, boolean isLoadMore);

        void showCoinReward(CoinBean coin);

        void onSubmitSuccess(String msg);

        void onSubmitFailed(String msg);
    }
}
