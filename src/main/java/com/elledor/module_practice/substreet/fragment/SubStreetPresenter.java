/*
 * Relays between the list view and SubStreetModel: loadList is forwarded to the model this
 * presenter creates, and the model's showList and showError calls reach the view unchanged, flag
 * included. The view is held through the contract interface, so any SubStreetView implementation
 * can use this presenter.
 */
package com.elledor.module_practice.substreet.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class SubStreetPresenter implements SubStreetContract.SubStreetPresenter {
    private SubStreetContract.SubStreetView view;
    private SubStreetModel model;

    public SubStreetPresenter(SubStreetContract.SubStreetView view) {
        this.view = view;
        this.model = new SubStreetModel(this);
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean refresh) {
        view.showList(list, refresh);
    }

    @Override
    public void showError(String message, boolean refresh) {
        view.showError(message, refresh);
    }

    @Override
    public void loadList(String instId, String type, String page) {
        model.loadList(instId, type, page);
    }
}
