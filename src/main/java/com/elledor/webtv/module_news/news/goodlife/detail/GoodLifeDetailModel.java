/*
 * Fetches one news item over HTTP and hands the outcome to the presenter given at construction.
 * loadNews sends the current user name and the news id. On success it passes the parsed bean to
 * presenter.showNews; on error it passes a numeric status and a message to presenter.showMessage.
 * Results arrive later in the callbacks, so the view is not yet updated when loadNews returns.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

public class GoodLifeDetailModel implements GoodLifeDetailContract.GoodLifeDetailModel {
    private GoodLifeDetailPresenter presenter;

    public GoodLifeDetailModel(GoodLifeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetail(String newsId) {
        // Sends the news id to the count endpoint with a fixed tagName and a siteId of 142.
        EasyHttp.get(NewsUrl.newsCountUrl)
                .params("newsId", newsId)
                .params("tagName", "hsh")
                .params("siteId", String.valueOf(142))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }

    @Override
    public void loadNews(String newsId) {
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(NewsUrl.shopNewsDetailUrl)
                .params("userName", userName)
                .params("newsId", newsId)
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An API error code of 202 means no content and maps to status 2, the
                        // empty state; any other code maps to status 1, the error state.
                        if (e.getCode() == 202) {
                            presenter.showMessage(2, "暂无任何内容！");
                        } else {
                            presenter.showMessage(1, "数据解析异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(NormalNewsBean normalNewsBean) {
                        presenter.showNews(normalNewsBean);
                    }
                });
    }
}
