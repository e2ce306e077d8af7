/*
 * Relays between the view and the model. Requests go to a model the presenter creates for itself,
 * and results go back to the view. showStatus turns a numeric code into a view state.
 */
package com.elledor.webtv.module_live.teletext.content;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.util.List;

public class TeleTextLivePresenter implements TeleTextLiveContract.TeleTextLivePresenter {
    private TeleTextLiveContract.TeleTextLiveView view;
    private TeleTextLiveContract.TeleTextLiveModel model;

    public TeleTextLivePresenter(TeleTextLiveContract.TeleTextLiveView view) {
        this.view = view;
        // The model gets this presenter as its callback, so replies come back through the methods
        // below.
        this.model = new TeleTextLiveModel(this);
    }

    @Override
    public void showNoMoreData(String msg) {
        view.showNoMoreData(msg);
    }

    @Override
    public void showStatus(int flag, String msg) {
        // 0 shows empty, any positive code shows the error state, and any negative code takes the
        // no-more-data path. For example, the model's -2 for a failed load-more stops paging and
        // shows a toast.
        if (flag == 0) {
            view.showEmpty(msg);
        } else if (flag > 0) {
            view.showError(msg);
        } else {
            view.showNoMoreData(msg);
        }
    }

    @Override
    public void requestData(String sceneId, String contentId, boolean isLoadMore) {
        model.requestData(sceneId, contentId, isLoadMore);
    }

    @Override
    public void showList(List<TeleTextLiveBean> list, boolean isLoadMore) {
        view.showList(list, isLoadMore);
    }
}
