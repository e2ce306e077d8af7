/*
 * Contract for the brand list screen: the view asks the presenter to load a page, the presenter
 * hands the request to the model, and results return through the presenter to the view with an
 * isLoadMore flag.
 */
package com.elledor.module_practice.brand;

import com.elledor.webtv.commonlib.entity.civilized.PracticeBrandBean;

import java.util.List;

public interface PracticeBrandContract {

    interface PracticeBrandModel {
        void requestBrands(String page);
    }

    interface PracticeBrandView {
        void onLoadFailed(String error, boolean isLoadMore);
        void onDataLoaded(List<PracticeBrandBean> data, boolean isLoadMore);
    }

    interface PracticeBrandPresenter {
        void loadBrands(String page);
        void onLoadFailed(String error, boolean isLoadMore);
        void onDataLoaded(List<PracticeBrandBean> data, boolean isLoadMore);
    }
}
