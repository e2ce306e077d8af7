/*
 * Passes load requests from the view to a model it creates itself, and passes the model's results
 * back to the view unchanged.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;

import java.util.List;

public class ClassicLivePresenter implements ClassicLiveContract.ClassicLivePresenter {
  private ClassicLiveContract.ClassicLiveView view;
  private ClassicLiveModel model;

  public ClassicLivePresenter(ClassicLiveContract.ClassicLiveView view) {
    this.view = view;
    // The model is given this presenter so that its callbacks come back here.
    model = new ClassicLiveModel(this);
  }

  @Override
  public void showError(String msg) {
    view.showError(msg);
  }

  @Override
  public void loadNotices(String proId) {
    model.loadNotices(proId);
  }

  @Override
  public void showNotices(List<ClassicProgramNoticeBean> notices) {
    view.showNotices(notices);
  }
}
