/*
 * Connects a BestoneView with the BestoneModel it creates. Type and search requests from the view
 * go to the model, and the model's results and error messages go back to the view unchanged.
 */
package com.elledor.module_home.city.bestone;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.elledor.webtv.commonlib.entity.home.BestoneTypeBean;

import java.util.List;

public class BestonePresenter implements BestoneContract.BestonePresenter {
    private BestoneContract.BestoneView view;
    private BestoneContract.BestoneModel model;

    public BestonePresenter(BestoneContract.BestoneView view) {
        this.view = view;
        // Passes itself to the model, so every model callback comes back through this presenter to
        // the view; each presenter has its own model.
        model = new BestoneModel(this);
    }

    @Override
    public void showSearchResult(List<BestoneItemTypeBean> infos) {
        view.showSearchResult(infos);
    }

    @Override
    public void showTypeError(String msg) {
        view.showTypeError(msg);
    }

    @Override
    public void showTypes(List<BestoneTypeBean> types) {
        view.showTypes(types);
    }

    @Override
    public void search(String searchkey) {
        model.search(searchkey);
    }

    @Override
    public void getData() {
        model.getData();
    }

    @Override
    public void showSearchError(String msg) {
        view.showSearchError(msg);
    }
}
