/*
 * Reports an ad click to the server on the presenter's request.
 */
package com.elledor.webtv.module_news.news.adv;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.module_news.common.NewsUrl;

/**
 * 功能：广告详情model
 */
public class AdvertisementModel implements AdvertisementContract.AdvertisementModel {
    private AdvertisementPresenter presenter;

    public AdvertisementModel(AdvertisementPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void loadAdvertisement(String advId) {
        // Sends a GET to NewsUrl.advClickUrl with the id as advertiseId. Both callbacks are empty,
        // so the reply and any error are ignored and nothing reaches the presenter.
        EasyHttp.get(NewsUrl.advClickUrl).params("advertiseId", advId).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String value) {

            }
        });
    }
}
