/*
 * Sits between view and model. Loads go to the model this class creates, and the model's results
 * go to the view either unchanged or, for states, mapped by number to one view method.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @desc：presenter
 */
public class SpecialListPresenter implements SpecialListContract.SpecialPresenter {

    private SpecialListModel model;
    private SpecialListContract.SpecialView view;

    public SpecialListPresenter(SpecialListContract.SpecialView view) {
        this.view = view;
        this.model = new SpecialListModel(this);
    }

    @Override
    public void showState(int type, String msg) {
        // State 0 shows the no-network screen, 1 the error screen and 2 the empty screen. Any
        // other number is ignored, which leaves the view and its refresh animation unchanged.
        switch (type) {
            case 0:
                view.showEmpty(msg);
                break;
            case 1:
                view.showError(msg);
                break;
            case 2:
                view.showFail(msg);
                break;
        }
    }

    @Override
    public void loadData(String sectionID) {
        model.loadData(sectionID);
    }

    @Override
    public void showData(List<UnionBean> list) {
        view.showData(list);
    }
}
