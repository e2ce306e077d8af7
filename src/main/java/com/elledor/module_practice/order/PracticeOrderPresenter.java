/*
 * Relays calls between the order screen and its model. Requests from the activity are forwarded to
 * the model. The model's callbacks are forwarded to the activity unchanged, with no added logic.
 */
package com.elledor.module_practice.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

public class PracticeOrderPresenter implements PracticeOrderContract.PracticeOrderPresenter {
    /**
     * Created in the constructor with this presenter as its callback, so the two hold references
     * to each other.
     */
    private PracticeOrderModel model;
    private PracticeOrderActivity view;

    /**
     * The activity must exist first. The model is built here, so it is ready before any load or
     * submit call.
     */
    public PracticeOrderPresenter(PracticeOrderActivity view) {
        this.view = view;
        this.model = new PracticeOrderModel(this);
    }

    @Override
    public void loadOrderDetail(String insId) {
        model.fetchOrderDetail(insId);
    }

    @Override
    public void showOrderDetail(PracticeOrderListBean bean) {
        view.showOrderDetail(bean);
    }

    @Override
    public void showLoadError(String msg) {
        view.showLoadError(msg);
    }

    @Override
    public void requestUpToken(boolean isVideo) {
        model.fetchUpToken(isVideo);
    }

    @Override
    public void onUpTokenReceived(UpTokenBean upTokenBean, boolean isVideo) {
        view.onUpTokenReceived(upTokenBean, isVideo);
    }

    @Override
    public void onUploadFailed(boolean isVideo) {
        view.onUploadFailed(isVideo);
    }

    @Override
    public void submitOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String images, String phone) {
        model.postOrder(volId,insId,address,detail,name,creator,type,images,phone);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.onSubmitSuccess(msg);
    }

    @Override
    public void onSubmitFailed(String msg) {
        view.onSubmitFailed(msg);
    }
}
