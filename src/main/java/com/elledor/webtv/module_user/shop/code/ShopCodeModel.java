/*
 * Fetches one order's details over HTTP and hands either the parsed order or a readable error text
 * to the presenter that created it.
 */
package com.elledor.webtv.module_user.shop.code;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.module_user.common.UserUrl;

public class ShopCodeModel implements ShopCodeContract.ShopCodeModel {

    private ShopCodePresenter presenter;

    public ShopCodeModel(ShopCodePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void requestOrder(String orderId) {
        // Sends a GET to the order detail URL with orderId as the query parameter, and the
        // callback passes the outcome to the presenter.
        EasyHttp.get(UserUrl.orderDetailUrl)
                .params("orderId", orderId)
                .execute(new SimpleCallBack<ShoppingOrderBean>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 becomes a message containing 暂无, which
                        // ShopCodeActivity.showError recognises and answers with the empty-content
                        // image; every other failure gets the generic retry text.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！");
                        } else {
                            presenter.showError("请求出错，请重新获取！");
                        }
                    }

                    @Override
                    public void onSuccess(ShoppingOrderBean order) {
                        presenter.showOrder(order);
                    }
                });
    }
}
