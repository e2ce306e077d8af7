/*
 * Sends the two HTTP GET requests of the list screen through EasyHttp and reports the list outcome
 * to the presenter it was built with. A list failure becomes a message for the view. A success
 * forwards the decoded NewsDetail list unchanged, which may be null, and the Activity handles that
 * case.
 */
package com.elledor.webtv.module_news.news.smallvideo.homelist;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class SmallVideoListModel implements SmallVideoListContract.SmallViddeoListModel {
    private SmallVideoListPresenter presenter;

    public SmallVideoListModel(SmallVideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVideoDetail(String newsId) {
        // The detail request sends the fixed site id "142" together with the item's id.
        EasyHttp.get(NewsUrl.recNewsDetailUrl)
                .params("siteId", "142")
                .params("newsId", newsId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String list) {

                    }
                });
    }

    @Override
    public void loadNewsList(String newsId) {
        // The list request is keyed by the opening video's id, with the section id fixed at "0".
        EasyHttp.get(NewsUrl.randomBySectionUrl)
                .params("newsId", newsId)
                .params("secId", "0")
                .execute(new SimpleCallBack<List<CatchSmallBean.NewsDetail>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage("暂无更多内容！");
                    }

                    @Override
                    public void onSuccess(List<CatchSmallBean.NewsDetail> data) {
                        presenter.showNewsDetails(data);
                    }
                });
    }
}
