/*
 * Sits between CircleMomentFragment and CircleMomentModel. It forwards refresh, page-load and
 * comment requests to the model and passes each model result straight to the matching fragment
 * method. It creates its own model with itself as the callback target, so each fragment, presenter
 * and model stay paired. Its only logic is dispatchError, which turns an error type number into
 * one of the fragment's error displays.
 */
package com.elledor.webtv.module_circle.circle.moment;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {
    private CircleMomentFragment fragment;
    private CircleMomentModel model;

    public CircleMomentPresenter(CircleMomentFragment circleMomentFragment) {
        fragment = circleMomentFragment;
        model = new CircleMomentModel(this);
    }

    @Override
    public void refresh() {
        model.refresh();
    }

    @Override
    public void showPosts(List<CircleHomeBean> posts, boolean loadMore) {
        fragment.showPosts(posts, loadMore);
    }

    @Override
    public void dispatchError(int type, String msg) {
        // Types map as follows: 0 shows the no-network mask, 1 and 5 show a toast, 2 shows the
        // empty mask, 3 only stops the refresh animations, and 4 shows the load-error mask. Any
        // other type is ignored.
        switch (type) {
            case 0:
                fragment.showNetworkError(msg);
                break;
            case 1:
                fragment.showErrorToast(msg);
                break;
            case 2:
                fragment.showEmpty(msg);
                break;
            case 3:
                fragment.onRefreshFailed(msg);
                break;
            case 4:
                fragment.showLoadError(msg);
                break;
            case 5:
                fragment.showErrorToast(msg);
                break;
        }
    }

    @Override
    public void loadPosts(String uid, String lastId) {
        model.loadPosts(uid, lastId);
    }

    @Override
    public void postComment(String postId, String content, String repostId) {
        model.postComment(postId, content, repostId);
    }

    @Override
    public void onCommentSuccess(int coin, String msg, int level) {
        fragment.onCommentSuccess(coin, msg, level);
    }

    @Override
    public void onCommentFailed(String msg) {
        fragment.onCommentFailed(msg);
    }

    @Override
    public void onCoinReward(CoinBean coin) {
        fragment.onCoinReward(coin);
    }

    @Override
    public void showTip(String error) {
        fragment.showTip(error);
    }
}
