/*
 * Sits between the fragment and the model. It creates its own model, with itself as the callback
 * target, and forwards loadList calls to it. Results come back through onDataLoaded, which passes
 * them straight to showData, or through handleResult, which maps an outcome code to one view state
 * method.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.elledor.webtv.commonlib.entity.live.MixListBean;

import java.util.List;

public class MixLiveListPresenter implements MixLiveListContract.MixLivePresenter {
    private MixLiveListContract.MixLiveView view;
    private MixLiveListModel model;

    public MixLiveListPresenter(MixLiveListContract.MixLiveView view) {
        this.view = view;
        this.model = new MixLiveListModel(this);
    }


    @Override
    public void handleResult(int type, String message) {
        // Codes map as follows: 0 network error, 1 and 5 toast, 2 empty, 3 no more, 4 error
        // screen. Any other code matches no case and the view is not updated.
        switch (type) {
            case 0:
                view.showNetworkError(message);
                break;
            case 1:
                view.showToast(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
            case 3:
                view.showNoMore(message);
                break;
            case 4:
                view.showError(message);
                break;
            case 5:
                view.showToast(message);
                break;
        }
    }

    @Override
    public void onDataLoaded(List<MixListBean> list, boolean isAdd) {
        // The isAdd flag is passed through unchanged, so the model's first-page test alone decides
        // between append and replace.
        view.showData(list, isAdd);
    }

    @Override
    public void loadList(String lastId, String type) {
        model.loadList(lastId,type);
    }

}
