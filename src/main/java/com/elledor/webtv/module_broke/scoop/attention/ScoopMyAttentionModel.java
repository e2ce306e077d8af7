/*
 * Fetches one page of followed posts for the current user and site and reports the outcome to the
 * presenter. The id passed in serves two purposes: it is the paging cursor, and it decides between
 * first-page and load-more handling. That choice sets the isLoadMore flag and decides which result
 * code an empty or failed reply becomes. Results arrive later through the callback, not as a
 * return from requestList.
 */
package com.elledor.webtv.module_broke.scoop.attention;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.common.BrokeUrl;

import java.util.List;

public class ScoopMyAttentionModel implements ScoopMyAttentionContract.ScoopMyAttentionModel {
  private ScoopMyAttentionPresenter presenter;

  public ScoopMyAttentionModel(ScoopMyAttentionPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void requestList(final String brokeId) {
    String username = CommonUtils.getInstance().getUsername();
    EasyHttp.get(BrokeUrl.ATTENTION_LIST_URL)
        .params("username", username)
        .params("brokeId", brokeId)
        .params("siteId", CommonUtils.getInstance().getSiteId() + "")
        .execute(new SimpleCallBack<List<ScoopListBean>>() {
          @Override
          public void onSuccess(List<ScoopListBean> scoopListBeans) {
            // A null or empty reply means there is nothing to show. On the first page it sends
            // code 2 (empty screen); when loading more it sends code 3 (no more). For example,
            // brokeId "0" with an empty list ends in showEmpty.
            if (scoopListBeans == null || scoopListBeans.size() <= 0) {
              if ("0".equals(brokeId)) {
                presenter.dispatchResult(2, "您还没有关注任何内容！");
              } else {
                presenter.dispatchResult(3, "no more");
              }
            } else {
              if ("0".equals(brokeId)) {
                presenter.showList(scoopListBeans, false);
              } else {
                presenter.showList(scoopListBeans, true);
              }
            }
          }

          @Override
          public void onError(ApiException e) {
            // Error code 202 is handled like an empty reply. Any other error sends code 4 (load
            // error) on the first page and code 5 (failure) when paging, both with the same
            // message.
            if (e.getCode() == 202) {
              if ("0".equals(brokeId)) {
                presenter.dispatchResult(2, "您还没有关注任何内容！");
              } else {
                presenter.dispatchResult(3, "no more");
              }
            } else {
              if ("0".equals(brokeId)) {
                presenter.dispatchResult(4, "解析出错，加载失败！");
              } else {
                presenter.dispatchResult(5, "解析出错，加载失败！");
              }
            }
          }
        });
  }
}
