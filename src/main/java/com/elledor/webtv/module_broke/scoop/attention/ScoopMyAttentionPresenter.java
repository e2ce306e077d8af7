/*
 * Connects the followed-posts activity with its model. It creates the model with itself as the
 * callback target, forwards list requests to it, passes loaded lists straight to the activity, and
 * turns the model's numeric result codes into view calls.
 */
package com.elledor.webtv.module_broke.scoop.attention;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public class ScoopMyAttentionPresenter implements ScoopMyAttentionContract.ScoopMyAttentionPresenter {
  private ScoopMyAttentionActivity activity;
  private ScoopMyAttentionModel model;

  public ScoopMyAttentionPresenter(ScoopMyAttentionActivity activity) {
    this.activity = activity;
    // The model keeps this presenter so it can report results back.
    model = new ScoopMyAttentionModel(this);

  }

  @Override
  public void requestList(String lastBrokeId) {
    model.requestList(lastBrokeId);
  }

  @Override
  public void showList(List<ScoopListBean> list, boolean isLoadMore) {
    activity.showList(list, isLoadMore);
  }

  @Override
  public void dispatchResult(int which, String errorMsg) {
    // Codes 1 and 5 both lead to showFailure. The model here sends only codes 2 to 5, and any code
    // outside 0 to 5 is ignored.
    switch (which) {
      case 0:
        activity.showToast(errorMsg);
        break;
      case 1:
        activity.showFailure(errorMsg);
        break;
      case 2:
        activity.showEmpty(errorMsg);
        break;
      case 3:
        activity.showNoMore(errorMsg);
        break;
      case 4:
        activity.showLoadError(errorMsg);
        break;
      case 5:
        activity.showFailure(errorMsg);
        break;
      default:
        break;
    }
  }
}
