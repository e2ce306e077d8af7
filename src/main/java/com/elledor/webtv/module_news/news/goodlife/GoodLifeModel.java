/*
 * Fetches the banner and the news list over HTTP and reports each result to the presenter. A
 * banner failure or an empty banner result becomes hideBanner. A list request error is reported as
 * code 2 and an empty or null list as code 1, which the presenter maps to the failed and empty
 * list views.
 */
package com.elledor.webtv.module_news.news.goodlife;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class GoodLifeModel implements GoodLifeContract.GoodLifeModel {
    private GoodLifePresenter presenter;

    public GoodLifeModel(GoodLifePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadBanner() {
        // Only the banner request carries site and tag parameters, both read from CommonUtils'
        // shared instance; siteId is turned into a string by concatenation.
        EasyHttp.get(NewsUrl.lifeTopUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.hideBanner();
                    }

                    @Override
                    public void onSuccess(List<NewsBean> bannerList) {
                        if (bannerList != null && bannerList.size() > 0) {
                            presenter.showBanners(bannerList);
                        } else {
                            presenter.hideBanner();
                        }
                    }
                });
    }

    @Override
    public void loadList() {
        EasyHttp.get(NewsUrl.lifeNewsUrl)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onRequestError(2, "信息异常，加载出错！");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        // A list with at least one item counts as data; a null body or size zero
                        // leads to the empty view.
                        if (newsList != null && newsList.size() >= 1) {
                            presenter.showListData(newsList);
                        } else {
                            presenter.onRequestError(1, "暂无推荐内容！");
                        }
                    }
                });
    }
}
