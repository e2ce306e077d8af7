/*
 * Sits between the invoice list activity and its model: it creates the model with itself as the
 * callback, passes requests straight through and turns the model's status codes into view calls.
 * Code 0 shows no-network, 1 and 5 show a toast, 2 shows the empty state, 3 means no more data and
 * 4 shows a retry error. Any other code does nothing.
 */
package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

public class LuckDrawTicketsInfoPresenter implements LuckDrawTicketsInfoContract.LuckDrawTicketsInfoPresenter {

    private LuckDrawTicketsInfoActivity view;
    private LuckDrawTicketsInfoModel model;

    public LuckDrawTicketsInfoPresenter(LuckDrawTicketsInfoActivity view) {
        this.view = view;
        // The model keeps this presenter to report results, so the two objects refer to each other
        // for as long as the activity holds the presenter.
        model = new LuckDrawTicketsInfoModel(this);
    }

    @Override
    public void getTicketsInfo(String phone, String id) {
        model.getTicketsInfo(phone, id);
    }

    @Override
    public void onTicketsLoaded(List<LuckDrawInfoBean> list,boolean isLoadMore) {
        view.showTicketsList(list,isLoadMore);
    }

    @Override
    public void handleStatus(int resultCode, String msg) {
        switch (resultCode) {
            case 0: {
                view.showFailure(msg);
                break;
            }
            case 1: {
                view.showToast(msg);
                break;
            }
            case 2: {
                view.showEmptyState(msg);
                break;
            }
            case 3: {
                view.showNoMoreData(msg);
                break;
            }
            case 4: {
                view.showRetryError(msg);
                break;
            }
            case 5: {
                view.showToast(msg);
                break;
            }
            // An unknown code changes nothing on screen.
            default: {
                break;
            }
        }
    }
}
