package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

/**
 * Passes model results straight to the view and maps status codes to view methods.
 */
public class LuckDrawTicketsInfoPresenter implements LuckDrawTicketsInfoContract.LuckDrawTicketsInfoPresenter {

    private LuckDrawTicketsInfoActivity v;
    private LuckDrawTicketsInfoModel model;

    public LuckDrawTicketsInfoPresenter(LuckDrawTicketsInfoActivity v) {
        this.v = v;
        model = new LuckDrawTicketsInfoModel(this);
    }

    @Override
    public void getTicketsInfo(String phone, String id) {
        model.getTicketsInfo(phone, id);
    }

    @Override
    public void onTicketsLoaded(List<LuckDrawInfoBean> list,boolean isLoadMore) {
        v.showTicketsList(list,isLoadMore);
    }

    @Override
    public void handleStatus(int resultCode, String msg) {
        switch (resultCode) {
            case 0: {
                v.showFailure(msg);
                break;
            }
            case 1: {
                v.showToast(msg);
                break;
            }
            case 2: {
                v.showEmptyState(msg);
                break;
            }
            case 3: {
                v.showNoMoreData(msg);
                break;
            }
            case 4: {
                v.showRetryError(msg);
                break;
            }
            case 5: {
                v.showToast(msg);
                break;
            }
            // Unknown codes are ignored, so the view stays as it was.
            default: {
                break;
            }
        }
    }
}
