/*
 * Connects a view to its own SubStreetNewModel. Search and list calls pass straight to the model,
 * and the model's results are relayed to the view unchanged. The constructor builds the model and
 * passes itself in, so the presenter and model refer to each other for as long as they live.
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

/**
 * new 子社区
 */

public class SubStreetNewPresenter implements SubStreetNewContract.SubStreetNewPresenter {
    private SubStreetNewContract.SubStreetNewView view;
    private SubStreetNewModel model;

    public SubStreetNewPresenter(SubStreetNewContract.SubStreetNewView view) {
        this.view = view;
        this.model = new SubStreetNewModel(this);
    }

    @Override
    public void searchStreets(String key, String type) {
        model.requestSearch(key, type);
    }

    @Override
    public void loadStreets(String id, String type, String page) {
        model.requestList(id, type, page);
    }

    @Override
    public void onDataLoaded(List<PracticeListBean> list) {
        // Search results replace the view's list through showList, while list pages go to
        // showMoreList together with isMore.
        view.showList(list);
    }

    @Override
    public void onPageLoaded(List<PracticeListBean> list, boolean isMore) {
        view.showMoreList(list, isMore);
    }

    @Override
    public void onLoadFailed(String msg, boolean isMore) {
        view.showError(msg, isMore);
    }
}
