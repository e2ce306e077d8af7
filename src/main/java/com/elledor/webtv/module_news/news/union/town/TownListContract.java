/*
 * Declares the model, presenter and view roles for loading the towns of a section. The model loads
 * by section id, the presenter relays a list or an int status, and the view renders the list or
 * one message state.
 */
package com.elledor.webtv.module_news.news.union.town;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface TownListContract {
    interface TownListModel {
        void loadTowns(String sectionId);
    }

    interface TownListPresenter {
        void loadTowns(String sectionId);

        void showTowns(List<UnionBean> unionBeans);

        /**
         * Maps a status code to one of the view's three message methods.
         */
        void showStatus(int status, String msg);
    }

    interface TownListView {
        void showTowns(List<UnionBean> unionBeans);

        void showError(String msg);

        void showNetworkError(String msg);

        void showEmpty(String msg);
    }
}
