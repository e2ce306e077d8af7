/*
 * Fetches a category's phone entries over HTTP and reports the outcome to the presenter as either
 * a list or an error message. Connectivity is checked first, so an offline call fails at once and
 * sends no request.
 */
package com.elledor.module_home.city.bestone.ontype;

import com.elledor.module_home.app.HomeApplication;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

public class BestoneTypeModel implements BestoneTypeContract.BestoneTypeModel {

    private BestoneTypeContract.BestoneTypePresenter presenter;

    public BestoneTypeModel(BestoneTypeContract.BestoneTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData(String id) {
        if (NetUtil.isNetworkConnected(HomeApplication.getAppInstance())) {
            // The category id is sent as the typeId parameter of a request built on
            // phoneListByTypeUrl.
            GetRequest getRequest = EasyHttp.get(HomeUrl.phoneListByTypeUrl).params("typeId", id);
            getRequest.execute(new SimpleCallBack<List<BestoneItemTypeBean>>() {
                @Override
                public void onError(ApiException e) {
                    // Every request error, whatever its cause, is reported with the same fixed
                    // network-busy message.
                    presenter.showError("网络繁忙，请稍后再试");
                }

                @Override
                public void onSuccess(List<BestoneItemTypeBean> items) {
                    // The list is passed on unchecked; the view handles the null and empty cases.
                    presenter.showItems(items);
                }
            });
        } else {
            presenter.showError("无网络连接，请检查您的网络...");
        }
    }

}
