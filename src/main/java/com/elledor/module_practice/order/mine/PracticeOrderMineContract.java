/*
 * Defines the presenter, model and view roles for the "my orders" list. The presenter interface
 * carries both the load requests and the result callbacks that it passes on to the view.
 */
package com.elledor.module_practice.order.mine;

import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

public interface PracticeOrderMineContract {
    interface PracticeOrderMinePresenter {

        /**
         * isLoadMore tells the view whether to stop the footer or refresh the whole list.
         */
        void onLoadFailed(String msg, boolean isLoadMore);

        void onLoadSucceeded(List<PracticeOrderBean> list, boolean isLoadMore);

        void loadVolunteerOrders(String volId, String pageNumber);

        void loadUserOrders(String userName, String pageNumber);
    }

    interface PracticeOrderMineModel {

        void loadVolunteerOrders(String volId,String pageNumber);

        void loadUserOrders(String userName, String pageNumber);
    }

    interface PracticeOrderMineView {

        void onLoadFailed(String msg, boolean isLoadMore);

        void onLoadSucceeded(List<PracticeOrderBean> list, boolean isLoadMore);
    }
}
