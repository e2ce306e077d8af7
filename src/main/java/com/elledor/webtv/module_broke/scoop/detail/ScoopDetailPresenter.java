/*
 * Relays detail-screen calls between the activity and its model. User actions such as load, follow
 * and cancel go to the model. Model callbacks go straight to the matching activity method. The
 * presenter builds its own model with itself as the callback target.
 */
package com.elledor.webtv.module_broke.scoop.detail;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

public class ScoopDetailPresenter implements ScoopDetailContract.ScoopDetailPresenter {
  private ScoopDetailActivity activity;
  private ScoopDetailModel model;

  public ScoopDetailPresenter(ScoopDetailActivity detailActivity) {
    this.activity = detailActivity;
    // The model keeps this presenter so it can report results back.
    model = new ScoopDetailModel(this);
  }

  @Override
  public void loadDetail(String brokeId) {
    model.loadDetail(brokeId);
  }

  @Override
  public void showDetail(ScoopListBean detail) {
    activity.showDetail(detail);
  }

  @Override
  public void showFollowError(String errorMsg) {
    activity.showFollowError(errorMsg);
  }

  @Override
  public void onFollowSuccess() {
    activity.onFollowSuccess();
  }

  @Override
  public void cancelAttention(String brokeId) {
    model.cancelAttention(brokeId);
  }

  @Override
  public void onCancelSuccess() {
    activity.onCancelSuccess();
  }

  @Override
  public void showCancelError(String errorMsg) {
    activity.showCancelError(errorMsg);
  }

  @Override
  public void attend(String brokeId) {
    model.attend(brokeId);
  }

  @Override
  public void dispatchResult(int which, String errorMsg) {
    // Only codes 0 and 1 are mapped. The model here sends 1 for a failed detail load, and any
    // other code is dropped.
    switch (which) {
      case 0:
        activity.showToast(errorMsg);
        break;
      case 1:
        activity.showDetailError(errorMsg);
        break;
      default:
        break;
    }
  }
}
