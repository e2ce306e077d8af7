/*
 * Requests the notice list for a program id with an EasyHttp GET to CLASSIC_NOTICE_LIST, sending
 * proId as a parameter. The result is reported to the presenter, either as a non-empty list or as
 * an error message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ClassicLiveModel implements ClassicLiveContract.ClassicLiveModel {
  private ClassicLivePresenter presenter;

  public ClassicLiveModel(ClassicLivePresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public void loadNotices(String proId) {
    EasyHttp.get(VideoUrl.CLASSIC_NOTICE_LIST)
            .params("proId",proId).execute(new SimpleCallBack<List<ClassicProgramNoticeBean>>() {
      @Override
      public void onError(ApiException e) {
        // Error code 202 gives the same no-content message as an empty result. That text contains
        // "暂无", which the fragment uses to choose the empty-content image.
        if (e.getCode() == 202) {
          presenter.showError("暂无任何内容！");
        } else {
          presenter.showError("请求出错，请重新获取！");
        }
      }

      @Override
      public void onSuccess(List<ClassicProgramNoticeBean> notices) {
        // A null or empty list is reported as no content. showNotices therefore only ever receives
        // a non-empty list.
        if(notices != null && notices.size() > 0) {
          presenter.showNotices(notices);
        } else {
          presenter.showError("暂无任何内容！");
        }
      }
    });
  }
}
