/*
 * Declares three roles for the notice list. The view shows notices or an error. The presenter
 * starts a load by program id and is called back with the result. The model performs the load.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;

import java.util.List;

public interface ClassicLiveContract {
  interface ClassicLiveView{
    void showError(String msg);

    void showNotices(List<ClassicProgramNoticeBean> notices);
  }
  interface ClassicLivePresenter{
    void loadNotices(String proId);

    void showNotices(List<ClassicProgramNoticeBean> notices);

    void showError(String msg);
  }
  interface ClassicLiveModel{
    void loadNotices(String proId);
  }
}
