/*
 * Fetches one page of the user's orders with a GET request carrying phone and page, and reports
 * the result to the presenter. isMore is derived from the page string: it is true for any page
 * other than "1".
 */
package com.elledor.webtv.module_user.shop;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.module_user.common.UserUrl;

import java.util.List;

public class ShopExchangeModel implements ShopExchangeContract.ShopExchangeModel{
    private ShopExchangePresenter presenter;

    public ShopExchangeModel(ShopExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOrders(String phone, String page) {
        EasyHttp.get(UserUrl.orderListUrl)
                .params("phone", phone)
                .params("page", page)
                .execute(new SimpleCallBack<List<ShoppingOrderBean>>() {
                    // Code 202 produces the no-content message, which the activity matches to show
                    // its empty image; any other failure gets a generic retry message.
                    @Override
                    public void onError(ApiException e) {
                        // 202: no content
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<ShoppingOrderBean> list) {
                        // A null or empty list is reported as the same no-content error, so during
                        // a load-more it only stops the footer.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
