/*
 * Sits between the order-list activity and PracticeOrderMineModel, passing load requests straight
 * to the model it creates and passing the model's results, including isLoadMore, straight back to
 * the activity unchanged.
 */
package com.elledor.module_practice.order.mine;

import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

public class PracticeOrderMinePresenter implements PracticeOrderMineContract.PracticeOrderMinePresenter {
    private PracticeOrderMineActivity activity;
    private PracticeOrderMineModel model;

    public PracticeOrderMinePresenter(PracticeOrderMineActivity activity){
        this.activity = activity;
        // Passing this lets the model call onLoadFailed and onLoadSucceeded back on this
        // presenter.
        model = new PracticeOrderMineModel(this);
    }

    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        activity.onLoadFailed(msg,isLoadMore);
    }

    @Override
    public void onLoadSucceeded(List<PracticeOrderBean> practiceOrderBeanList, boolean isLoadMore) {
        activity.onLoadSucceeded(practiceOrderBeanList,isLoadMore);
    }

    @Override
    public void loadVolunteerOrders(String volId, String page) {
        model.loadVolunteerOrders(volId,page);
    }

    @Override
    public void loadUserOrders(String phone, String page) {
        model.loadUserOrders(phone,page);
    }
}
