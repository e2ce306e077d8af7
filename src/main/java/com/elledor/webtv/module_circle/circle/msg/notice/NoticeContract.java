/*
 * Declares the view, presenter and model roles for the system-notice list; type tells a refresh
 * (0) from a load-more (1), and lastId marks where the next page starts.
 */
package com.elledor.webtv.module_circle.circle.msg.notice;

import com.elledor.webtv.commonlib.entity.circle.CircleNoticeBean;

import java.util.List;

public class NoticeContract {
  public interface NoticeView {
    void showNotices(List<CircleNoticeBean> list,int type);
    void showError();
  }

  public interface NoticePresenter {
    void onNoticesLoaded(List<CircleNoticeBean> list,int type);
    void loadNotices(int lastId,int type);
    void onLoadFailed();
  }

  public interface NoticeModel {
    void loadNotices(int lastId,int type);
  }
}
