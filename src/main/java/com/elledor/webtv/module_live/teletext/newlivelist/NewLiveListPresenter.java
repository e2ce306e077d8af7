/*
 * Relays between the new live list view and its model: view requests such as loadData and
 * checkPassword go to the model, and the model's results are passed unchanged to the view. The
 * constructor creates the model with this presenter, so the two hold references to each other for
 * their whole life.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;

public class NewLiveListPresenter implements NewLiveListContract.NewLiveListPresenter {
    private NewLiveListContract.NewLiveListView view;
    private NewLiveListModel model;

    public NewLiveListPresenter(NewLiveListContract.NewLiveListView view) {
        this.view = view;
        model = new NewLiveListModel(this);
    }

    @Override
    public void checkPassword(String sceneId, String psw, LiveRoomBean bean) {
        model.checkPassword(sceneId, psw, bean);
    }

    @Override
    public void loadData() {
        model.loadData();
    }

    @Override
    public void onCheckPasswordResult(boolean result, LiveRoomBean bean) {
        view.onCheckPasswordResult(result, bean);
    }

    @Override
    public void onLoadFailed() {
        view.onLoadFailed();
    }

    @Override
    public void onLoadSuccess(NewLiveListBean bean) {
        view.onLoadSuccess(bean);
    }

}
