/*
 * Passes load requests from PracticeBrandListActivity to a PracticeBrandModel it creates itself,
 * and relays the model's results back to that activity unchanged.
 */
package com.elledor.module_practice.brand;

import com.elledor.webtv.commonlib.entity.civilized.PracticeBrandBean;

import java.util.List;

public class PracticeBrandPresenter implements PracticeBrandContract.PracticeBrandPresenter {
    private PracticeBrandListActivity view;
    private PracticeBrandModel model;

    public PracticeBrandPresenter(PracticeBrandListActivity view) {
        this.view = view;
        // Passing this lets the model call onDataLoaded and onLoadFailed here.
        model = new PracticeBrandModel(this);
    }

    @Override
    public void onLoadFailed(String error, boolean isLoadMore) {
        view.onLoadFailed(error, isLoadMore);
    }

    @Override
    public void onDataLoaded(List<PracticeBrandBean> data, boolean isLoadMore) {
        view.onDataLoaded(data, isLoadMore);
    }

    @Override
    public void loadBrands(String page) {
        model.requestBrands(page);
    }
}
