/*
 * Declares the three roles of the invoice list screen: the view shows results and states, the
 * presenter forwards requests and routes results, and the model fetches a page. The id passed down
 * is a paging cursor, where "0" marks the first page.
 */
package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

public interface LuckDrawTicketsInfoContract {
    //p to v
    interface LuckDrawTicketsInfoView {
        void showFailure(String msg);
        void showNoMoreData(String msg);
        void showEmptyState(String msg);
        void showRetryError(String msg);
        void showTicketsList(List<LuckDrawInfoBean> list,boolean isLoadMore);
        void showToast(String msg);
    }

    //v to p
    interface LuckDrawTicketsInfoPresenter {
        void getTicketsInfo(String phone,String id);
        void onTicketsLoaded(List<LuckDrawInfoBean> list,boolean isLoadMore);
        /**
         * resultCode selects which view state to show; the presenter handles codes 0 to 5.
         */
        void handleStatus(int resultCode, String msg);
    }

    //p to M
    interface LuckDrawTicketsInfoModel {
        void getTicketsInfo(String phone ,String id);
    }
}
