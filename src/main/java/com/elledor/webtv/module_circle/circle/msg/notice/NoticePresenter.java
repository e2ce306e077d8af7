/*
 * Relays between the notice view and a model it creates around itself: load requests go down to
 * the model, and results or failures go back up to the view unchanged.
 */
package com.elledor.webtv.module_circle.circle.msg.notice;

import com.elledor.webtv.commonlib.entity.circle.CircleNoticeBean;

import java.util.List;

public class NoticePresenter implements NoticeContract.NoticePresenter {
  private final NoticeContract.NoticeView view;
  private final NoticeModel model;

  public NoticePresenter(NoticeContract.NoticeView view) {
    this.view = view;
    model = new NoticeModel(this);
  }

  @Override
  public void onNoticesLoaded(List<CircleNoticeBean> list,int type) {
    view.showNotices(list,type);
  }

  @Override
  public void loadNotices(int lastId,int type) {
      model.loadNotices(lastId,type);
  }

  @Override
  public void onLoadFailed() {
    view.showError();
  }
}
