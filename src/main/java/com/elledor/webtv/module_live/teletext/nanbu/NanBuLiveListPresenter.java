/*
 * Relays between view and model: loadTags goes down to a model the presenter creates with itself
 * as the callback target, and the model's results pass straight up to the view.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import com.elledor.webtv.commonlib.entity.live.NanBuLiveTagBean;

import java.util.List;

public class NanBuLiveListPresenter implements NanBuLiveListContract.NanBuLiveListPresenter {
    private NanBuLiveListContract.NanBuLiveListView view;
    private NanBuLiveListModel model;

    public NanBuLiveListPresenter(NanBuLiveListContract.NanBuLiveListView view) {
        this.view = view;
        model = new NanBuLiveListModel(this);
    }

    @Override
    public void loadTags() {
        model.loadTags();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showTags(List<NanBuLiveTagBean> list) {
        view.showTags(list);
    }
}
