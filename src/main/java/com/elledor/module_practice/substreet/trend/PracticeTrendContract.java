/*
 * Declares the three roles of the trend list: the view renders trends or errors, the model fetches
 * one page for an id, and the presenter takes loadTrends from the view and relays the model's
 * results back. isMore marks a result for a page after the first.
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTrendBean;

import java.util.List;

public interface PracticeTrendContract {
    interface PracticeTrendView {
        void showError(String msg, boolean isMore);

        void showTrends(List<PracticeTrendBean> list, boolean isMore);
    }

    interface PracticeTrendPresenter {
        void showError(String msg, boolean isMore);

        void showTrends(List<PracticeTrendBean> list, boolean isMore);

        void loadTrends(String id, String page, boolean isOrg);
    }

    interface PracticeTrendModel {
        void loadTrends(String id, String page, boolean isOrg);
    }
}
