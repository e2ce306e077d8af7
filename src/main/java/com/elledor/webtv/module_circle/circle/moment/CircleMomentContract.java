/*
 * Declares the three roles of the circle moment feed screen. The model issues refresh, page-load
 * and comment requests. The presenter forwards view requests to the model and passes model results
 * back. The view renders posts, errors and comment outcomes. Because the presenter mirrors each
 * view callback, the model never talks to the view directly, and errors reach the view through
 * dispatchError, which picks a view method by an integer type.
 */
package com.elledor.webtv.module_circle.circle.moment;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.List;

public interface CircleMomentContract {
    interface CircleMomentModel {
        void refresh();

        void loadPosts(String uid, String lastId);

        void postComment(String postId, String content, String repostId);

    }

    interface CircleMomentView {
        void showTip(String info);

        void onRefreshFailed(String error);

        void showNetworkError(String error);

        void showEmpty(String error);

        void showPosts(List<CircleHomeBean> posts, boolean loadMore);

        void showLoadError(String error);

        void showErrorToast(String error);

        void onCommentSuccess(int coin, String msg, int level);

        void onCommentFailed(String msg);

        void onCoinReward(CoinBean coin);
    }

    interface CircleMomentPresenter {
        void refresh();

        void dispatchError(int type, String msg);

        void showPosts(List<CircleHomeBean> posts, boolean loadMore);

        void loadPosts(String uid, String lastId);

        void postComment(String postId, String content, String repostId);

        void onCommentSuccess(int coin, String msg, int level);

        void onCommentFailed(String msg);

        void onCoinReward(CoinBean coin);

        void showTip(String error);
    }
}
