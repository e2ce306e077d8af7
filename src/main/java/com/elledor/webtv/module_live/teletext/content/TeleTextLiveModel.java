/*
 * Fetches one page of live content items over HTTP and reports the outcome to the presenter.
 * requestData sends sceneId and contentId as GET parameters. The callback maps success or failure
 * onto presenter calls and carries the isLoadMore flag through, so the fragment knows whether to
 * append or replace.
 */
package com.elledor.webtv.module_live.teletext.content;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class TeleTextLiveModel implements TeleTextLiveContract.TeleTextLiveModel {
    /**
     * Receives every result; the model never talks to the view directly.
     */
    private TeleTextLiveContract.TeleTextLivePresenter presenter;

    public TeleTextLiveModel(TeleTextLiveContract.TeleTextLivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestData(String sceneId, String contentId, final boolean isLoadMore) {
        EasyHttp.get(LiveUrl.contentListUrl)
                .params("sceneId", sceneId)
                .params("contentId", contentId)
                .execute(new SimpleCallBack<List<TeleTextLiveBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is handled as nothing returned: on load-more it ends
                        // paging, and on a first-page request it shows the empty state through
                        // code 0.
                        if (e.getCode() == 202) {
                            if (isLoadMore) {
                                presenter.showNoMoreData("没有更多内容了！");
                            } else {
                                presenter.showStatus(0, "暂无任何数据，点击刷新试试看！");
                            }
                        } else {
                            // Other errors go through showStatus codes. -2 is negative, so the
                            // presenter routes a failed load-more to the no-more-data path; 2 is
                            // positive and shows the error state.
                            if (isLoadMore) {
                                presenter.showStatus(-2, "无法获取更多！");
                            } else {
                                presenter.showStatus(2, "数据异常，点击重新加载！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<TeleTextLiveBean> list) {
                        // The flag reaches showList unchanged, deciding there whether the page is
                        // appended or replaces the list.
                        if (isLoadMore) {
                            presenter.showList(list, true);
                        } else {
                            presenter.showList(list, false);
                        }
                    }
                });
    }
}
