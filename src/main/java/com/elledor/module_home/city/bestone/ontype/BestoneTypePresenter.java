/*
 * Connects the activity and the model: it creates its own model, forwards load requests to it, and
 * passes the model's results and errors back to the view unchanged. It keeps no state of its own.
 */
package com.elledor.module_home.city.bestone.ontype;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

public class BestoneTypePresenter implements BestoneTypeContract.BestoneTypePresenter {

    private BestoneTypeContract.BestoneTypeView view;
    private BestoneTypeContract.BestoneTypeModel model;

    public BestoneTypePresenter(BestoneTypeContract.BestoneTypeView view) {
        this.view = view;
        // Passing this lets the model report its results back through this presenter.
        this.model = new BestoneTypeModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showItems(List<BestoneItemTypeBean> items) {
        view.showItems(items);
    }

    @Override
    public void loadData(String id) {
        model.loadData(id);
    }
  
}
