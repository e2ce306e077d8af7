/*
 * Declares the three roles of the followed-posts list: the model fetches a page, the presenter
 * relays results, and the view shows the list, the empty state, the end of the list, or an error.
 */
package com.elledor.webtv.module_broke.scoop.attention;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public interface ScoopMyAttentionContract {
  interface ScoopMyAttentionModel {
    void requestList(String lastBrokeId);//lastBrokeId为"0"时加载第一页，否则加载更多
  }

  interface ScoopMyAttentionView {
    void showLoadError(String errorMsg);

    void showEmpty(String errorMsg);

    void showList(List<ScoopListBean> list, boolean isLoadMore);

    void showNoMore(String errorMsg);

    void showFailure(String errorMsg);

    void showToast(String errorMsg);
  }

  interface ScoopMyAttentionPresenter {
    /**
     * The value is passed unchanged to the model as its paging id.
     */
    void requestList(String limit);

    void showList(List<ScoopListBean> list, boolean isLoadMore);

    /**
     * The which code picks the view method; the presenter's switch defines codes 0 to 5.
     */
    void dispatchResult(int which, String errorMsg);
  }
}
