/*
 * Declares the three roles of the street list screen. The view receives a full list, a page of
 * results or an error. The presenter holds both the request methods and the result callbacks. The
 * model offers a paged listing request, with the page passed as a string, and a keyword search
 * request.
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface SubStreetNewContract {
    interface SubStreetNewView {

        void showList(List<PracticeListBean> lists);

        void showError(String msg, boolean isLoadMore);

        void showMoreList(List<PracticeListBean> lists, boolean isLoadMore);

    }

    interface SubStreetNewPresenter {

        void loadStreets(String instId, String type, String page);

        void searchStreets(String keyword, String typeFilter);

        void onLoadFailed(String msg, boolean isLoadMore);

        void onDataLoaded(List<PracticeListBean> lists);

        void onPageLoaded(List<PracticeListBean> lists, boolean isLoadMore);
    }

    interface SubStreetNewModel {

        void requestList(String instId, String type, String page);

        void requestSearch(String keyword, String typeFilter);

    }
}
