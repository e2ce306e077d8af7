/*
 * Fetches one page of news for the list screen and reports back to the presenter. The list type
 * picks the endpoint, and the page number picks the item range. Every outcome ends in exactly one
 * presenter call: showNews with the items, or showError with 0 for "no content" or 1 for "request
 * failed". Each call carries a load-more flag that is true for every page except "1".
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class JLNewsListModel implements JLNewsListContract.JLNewsListModel {

    private JLNewsListPresenter presenter;

    public JLNewsListModel(JLNewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(int type, String page) {
        String url;
        // Type 0 uses the first-list endpoint, and any other value uses the second.
        if (type == 0) {
            url = NewsUrl.provinceListUrl;
        } else {
            url = NewsUrl.countyListUrl;
        }
        // The page string is sent under the key "page", exactly as given.
        GetRequest getRequest = EasyHttp.get(url).params("page", page);

        // error type 0: no content, 1: request failed
        getRequest.execute(new SimpleCallBack<List<NewsBean>>() {

            @Override
            public void onError(ApiException e) {
                // Code 202 is treated like an empty result, error type 0, and every other failure
                // code becomes type 1. For example, a failure on page "3" gives showError(1,
                // true).
                if (e.getCode() == 202) {
                    presenter.showError(0, !page.equals("1"));
                } else {
                    presenter.showError(1, !page.equals("1"));
                }
            }

            @Override
            public void onSuccess(List<NewsBean> data) {
                // A null or empty list counts as "no content", so the view never receives an empty
                // list through showNews.
                if (data == null || data.size() <= 0) {
                    presenter.showError(0, !page.equals("1"));
                } else {
                    presenter.showNews(data, !page.equals("1"));
                }

            }
        });
    }
}
