/*
 * Fetches one page of news with a GET that carries the site id, inner code, cursor and tag name,
 * and reports the result to the presenter. The cursor sets isRefresh on every outcome: "0" or "1"
 * gives false (first page), and any other value gives true. A null or empty list is reported as
 * the "暂无任何内容！" error, not as news.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ClassicHomeNewsModel implements ClassicHomeNewsContract.ClassicHomeNewsModel {
    private ClassicHomeNewsPresenter presenter;

    public ClassicHomeNewsModel(ClassicHomeNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNews(String innerCode, String lastId) {
        // An ID of "0" or "1" marks the first page
        EasyHttp.get(VideoUrl.CLASSIC_NEWS_LIST)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("InnerCode", innerCode)
                .params("ID", lastId)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same empty-content message, which the view matches on
                        // "暂无" to show the empty image. Any other failure gets the parse-error
                        // message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", "0".equals(lastId) || "1".equals(lastId) ? false : true);
                        } else {
                            presenter.showError("解析出错，加载失败！", "0".equals(lastId) || "1".equals(lastId) ? false : true);
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeanList) {
                        if (newsBeanList != null && newsBeanList.size() > 0) {
                            // For example, cursor "2" from page-number paging yields true, so the
                            // fragment appends the items.
                            presenter.showNews(newsBeanList, "0".equals(lastId) || "1".equals(lastId) ? false : true);
                        } else {
                            presenter.showError("暂无任何内容！", "0".equals(lastId) || "1".equals(lastId) ? false : true);
                        }
                    }
                });
    }
}
