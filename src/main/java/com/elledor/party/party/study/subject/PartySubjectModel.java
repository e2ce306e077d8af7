/*
 * Issues the two GET requests for the topic page and reports each outcome to the presenter from
 * the request callbacks. Every request carries the site id and tag name from CommonUtils.
 */
package com.elledor.party.party.study.subject;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * 功能：专题专栏2级页
 */
public class PartySubjectModel implements PartySubjectContract.PartySubjectModel {
    /**
     * Concrete presenter that receives the loaded lists or the error messages.
     */
    private PartySubjectPresenter presenter;

    public PartySubjectModel(PartySubjectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadUnions(String catalogId) {
        // Fetches the sub-sections of catalogId, with type fixed to "0".
        EasyHttp.get(PartyUrl.subSectionUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", catalogId)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The exception is dropped; the presenter only gets a fixed message.
                        presenter.onError("获取失败！");
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unions) {
                        presenter.onUnionsLoaded(unions);
                    }
                });
    }

    @Override
    public void loadNews(String id, String lastId) {
        // Fetches news for the union passed as InnerCode, sending lastId as ID for paging; the
        // activity sends "0" for a first page.
        EasyHttp.get(PartyUrl.homeNewsUrl)
                .params("InnerCode", id)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("ID", lastId)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Same handling as loadUnions, with its own fixed message.
                        presenter.onError("获取内容失败！");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> news) {
                        // The list is passed on unchanged, even if empty.
                        presenter.onNewsLoaded(news);
                    }
                });
    }
}
