/*
 * Runs the two category-screen requests, the type list for the current site and a keyword search,
 * and hands each outcome to the presenter. Each request first checks connectivity through the
 * application instance; when offline it reports a fixed message and sends nothing. Any request
 * error becomes one fixed busy message, whatever its code.
 */
package com.elledor.module_home.city.bestone;

import com.elledor.module_home.app.HomeApplication;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.elledor.webtv.commonlib.entity.home.BestoneTypeBean;

import java.util.List;

public class BestoneModel implements BestoneContract.BestoneModel {
    private BestoneContract.BestonePresenter presenter;

    public BestoneModel(BestoneContract.BestonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void search(String searchkey) {
        // The connectivity check uses HomeApplication's static instance as its context, so that
        // instance must be set before this runs.
        if (NetUtil.isConnected(HomeApplication.getAppInstance())){
            // Every branch ends in a presenter call, either here or from the callback, which the
            // activity relies on to re-enable searching.
            EasyHttp.get(HomeUrl.phoneSearchUrl)
                    .params("siteId",String.valueOf(CommonUtils.getInstance().getSiteId()))
                    .params("content",searchkey)
                    .execute(new SimpleCallBack<List<BestoneItemTypeBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showSearchError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(List<BestoneItemTypeBean> bestoneItemTypeBeans) {
                            // Passed on as parsed, even if null or empty; the activity shows both
                            // as no results.
                            presenter.showSearchResult(bestoneItemTypeBeans);
                        }
                    });
        }else{
            presenter.showSearchError("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void getData() {
        // Same pattern as search, but it reports through showTypeError and showTypes.
        if(NetUtil.isConnected(HomeApplication.getAppInstance())){
            EasyHttp.get(HomeUrl.phoneTypeListUrl)
                    .params("siteId",String.valueOf(CommonUtils.getInstance().getSiteId()))
                    .execute(new SimpleCallBack<List<BestoneTypeBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showTypeError("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(List<BestoneTypeBean> bestoneTypeBeans) {
                            presenter.showTypes(bestoneTypeBeans);
                        }
                    });
        }else{
            presenter.showTypeError("无网络连接，请检查您的网络...");
        }
    }
}
