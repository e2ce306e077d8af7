/*
 * Passes calls between view and model without changing any data: requests go down to the model it
 * creates, and results come back up to the view.
 */
package com.elledor.webtv.module_live.teletext.nanbu.fragment;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.util.List;

public class NanBuLivePresenter implements NanBuLiveContract.NanBuLivePresenter {
    private NanBuLiveContract.NanBuLiveView view;
    private NanBuLiveModel model;

    public NanBuLivePresenter(NanBuLiveContract.NanBuLiveView view) {
        this.view = view;
        // The model gets this presenter so that its callbacks come back here; each presenter has
        // its own model.
        model = new NanBuLiveModel(this);
    }

    @Override
    public void showLoadError(String msg, boolean loadMore) {
        view.showLoadError(msg,loadMore);
    }

    @Override
    public void requestTeleTexts(String tag, String lastId) {
        model.requestTeleTexts(tag,lastId);
    }

    @Override
    public void showData(List<TeleTextBean> list, boolean loadMore) {
        view.showData(list,loadMore);

    }
}
