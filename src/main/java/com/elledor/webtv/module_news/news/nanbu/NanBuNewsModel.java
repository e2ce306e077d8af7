/*
 * Fetches one page of a catalog's news for the current site and reports the outcome to the
 * presenter. Each callback works out isLoadMore from the page string: "1" means a fresh load and
 * anything else means an append.
 */
package com.elledor.webtv.module_news.news.nanbu;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class NanBuNewsModel implements NanBuNewsContract.NanBuNewsModel {
    private NanBuNewsPresenter presenter;

    public NanBuNewsModel(NanBuNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestNews(String catalogId, String page) {
        EasyHttp.get(NewsUrl.cataLogUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("catalogId", catalogId)
                .params("page", page)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 and a null or empty success list both produce the same
                        // no-content message, which the view recognises to show its empty state.
                        // Any other error produces a general failure message.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeans) {
                        if (newsBeans != null && newsBeans.size() > 0) {
                            presenter.showNews(newsBeans, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
