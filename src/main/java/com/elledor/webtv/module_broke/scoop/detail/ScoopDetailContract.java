/*
 * Declares the roles of a single post's detail screen: loading the post, following it, and
 * cancelling the follow. The presenter sits between model and view. It receives model callbacks
 * and passes them on, and handles code-based errors through dispatchResult.
 */
package com.elledor.webtv.module_broke.scoop.detail;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

public interface ScoopDetailContract {
  interface ScoopDetailPresenter {
    void loadDetail(String brokeId);

    void showDetail(ScoopListBean detail);

    void showFollowError(String errorMsg);

    void onFollowSuccess();

    void cancelAttention(String brokeId);

    void onCancelSuccess();

    void showCancelError(String errorMsg);

    void attend(String brokeId);

    void dispatchResult(int which, String errorMsg);

  }

  interface ScoopDetailView {
    void showDetail(ScoopListBean detail);

    void showDetailError(String errorMsg);

    void showFollowError(String errorMsg);

    void onFollowSuccess();

    void onCancelSuccess();

    void showCancelError(String errorMsg);

    void showToast(String errorMsg);
  }

  interface ScoopDetailModel {
    /**
     * Each model call takes the post id, whatever its parameter name, and reports results through
     * the presenter rather than by returning them.
     */
    void loadDetail(String confId);

    void attend(String attId);

    void cancelAttention(String brokeId);

  }
}
