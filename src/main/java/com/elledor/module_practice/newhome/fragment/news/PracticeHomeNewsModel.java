/*
 * Fetches the news list for an inner code with a GET request and reports the outcome to the
 * presenter. The request adds siteId and tagName from the CommonUtils singleton, InnerCode as
 * given, and ID fixed at 0.
 */
package com.elledor.module_practice.newhome.fragment.news;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * description 首页-新闻列表的MVP-M类
 */
public class PracticeHomeNewsModel implements PracticeHomeNewsContract.PracticeHomeNewsModel{

    private PracticeHomeNewsPresenter presenter;

    public PracticeHomeNewsModel(PracticeHomeNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestNews(String innerCode) {
        EasyHttp.get(PracticeUrl.NEWS_GET_TOPIC_INFORMATION)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("InnerCode", innerCode)
                .params("ID", "0")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every request failure becomes the same fixed message, so the view tells
                        // failures apart only by its own connectivity check.
                        presenter.showError("获取失败！");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        // A null or empty list is reported as an error whose text contains 暂无,
                        // which the fragment matches to show its empty-content image instead of
                        // the error image.
                        if (newsList != null && newsList.size() > 0) {
                            presenter.showNews(newsList);
                        } else {
                            presenter.showError("暂无内容");
                        }
                    }
                });
    }
}
