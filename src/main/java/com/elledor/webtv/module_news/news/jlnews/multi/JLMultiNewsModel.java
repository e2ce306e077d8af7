/*
 * Requests the city list from a single endpoint and reports the outcome to its presenter. The
 * request has no parameters.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.JLCityBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class JLMultiNewsModel implements JLMultiNewsContract.JLMultiNewsModel {

    private JLMultiNewsPresenter presenter;

    public JLMultiNewsModel(JLMultiNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadCities() {
        // Any ApiException becomes a plain showError, with no distinction by code.
        EasyHttp.get(NewsUrl.getAreaUrl).execute(new SimpleCallBack<List<JLCityBean>>() {
            @Override
            public void onError(ApiException e) {
                presenter.showError();
            }

            @Override
            public void onSuccess(List<JLCityBean> data) {
                // The received list is passed on unchanged. A null or empty list is not filtered
                // here, unlike the news-list model.
                presenter.showCities(data);
            }
        });
    }
}
