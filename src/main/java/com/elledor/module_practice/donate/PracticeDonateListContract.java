/*
 * Declares the three roles of the donation list screen. The model fetches a page; the presenter
 * both starts loads and receives results; the view shows a list or an error. Page numbers travel
 * as strings, and isLoadMore tells whether the page comes after the first.
 */
package com.elledor.module_practice.donate;

import com.elledor.webtv.commonlib.entity.civilized.PracticeDonateBean;

import java.util.List;

public interface PracticeDonateListContract {

    interface PracticeDonateListModel {
        void requestList(String pageNumber);
    }

    interface PracticeDonateListPresenter {
        void loadList(String pageNumber);

        void showError(String message, boolean isLoadMore);

        void showList(List<PracticeDonateBean> donates, boolean isLoadMore);

    }

    interface PracticeDonateListView {
        void showError(String message, boolean isLoadMore);

        void showList(List<PracticeDonateBean> donates, boolean isLoadMore);
    }
}
