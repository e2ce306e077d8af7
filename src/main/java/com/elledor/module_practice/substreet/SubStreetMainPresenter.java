/*
 * Relays between the fragment and the model: loadList goes to the model, and the model's results
 * go back to the view unchanged. The view is fixed at construction, and the presenter keeps no
 * other data.
 */
package com.elledor.module_practice.substreet;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class SubStreetMainPresenter implements SubStreetMainContract.SubStreetMainPresenter {
    private SubStreetMainModel model;
    private SubStreetMainContract.SubStreetMainView view;

    public SubStreetMainPresenter(SubStreetMainContract.SubStreetMainView view) {
        this.view = view;
        // The model receives this presenter, so its callbacks come back here.
        model = new SubStreetMainModel(this);
    }

    @Override
    public void loadList(String instId) {
        model.loadList(instId);
    }

    @Override
    public void showList(List<PracticeListBean> list) {
        view.showList(list);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }
}
