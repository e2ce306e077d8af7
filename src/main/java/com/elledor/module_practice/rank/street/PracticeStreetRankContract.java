/*
 * Declares the roles of the unit ranking screen. loadList travels from view to presenter to model,
 * carrying instId, a page string and the ranking type. Results come back through showList or
 * showMessage. In the view, their boolean decides between ending a load-more and ending a refresh.
 */
package com.elledor.module_practice.rank.street;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface PracticeStreetRankContract {
    interface PracticeStreetRankView {
        void showList(List<PracticeListBean> listBeans, boolean showMessage);

        void showMessage(String message, boolean showMessage);
    }

    interface PracticeStreetRankPresenter {
        void loadList(String instId, String page, int type);

        void showList(List<PracticeListBean> listBeans, boolean showMessage);

        void showMessage(String message, boolean showMessage);
    }

    interface PracticeStreetRankModel {
        void loadList(String instId, String page, int type);
    }
}
