/*
 * Performs the three network loads as EasyHttp GET requests, each sending the current site id, and
 * passes every result or failure to the presenter. loadConfigs fetches the config rows,
 * loadCatalog fetches one catalog's details and loadNews fetches a catalog's news list. The latter
 * two capture the row position and return it unchanged so the view can place the reply. Failures
 * pass only a message, with no position.
 */
package com.elledor.party.party.study;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.Catalog;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.PartyBuildConfigBean;

import java.util.List;

public class PartyStudyModel implements PartyStudyContract.PartyStudyModel {
    /**
     * Callback target, set once by the presenter that creates this model.
     */
    private PartyStudyPresenter presenter;

    public PartyStudyModel(PartyStudyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadConfigs() {
        EasyHttp.get(PartyUrl.catalogUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PartyBuildConfigBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onError("获取内容失败！");
                    }

                    @Override
                    public void onSuccess(List<PartyBuildConfigBean> configList) {
                        presenter.onConfigsLoaded(configList);
                    }
                });
    }

    @Override
    public void loadCatalog(String catalogId, final int position) {
        // The catalog id goes out under cataLogId here but under InnerCode in loadNews.
        EasyHttp.get(PartyUrl.newsCatalogUrl)
                .params("cataLogId", catalogId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<Catalog>() {
                    @Override
                    public void onError(ApiException e) {
                        // This message differs from the other two loads, so this failure can be
                        // told apart on screen.
                        presenter.onError("获取内容失败2！");
                    }

                    @Override
                    public void onSuccess(Catalog item) {
                        presenter.onCatalogLoaded(item, position);
                    }
                });
    }

    @Override
    public void loadNews(String catalogId, final int position) {
        EasyHttp.get(PartyUrl.homeNewsUrl)
                .params("InnerCode", catalogId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("ID", 0 + "")
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onError("获取内容失败！");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        // The list reaches the view untrimmed; showNews cuts it down to two items.
                        presenter.onNewsLoaded(newsList, position);
                    }
                });
    }
}
