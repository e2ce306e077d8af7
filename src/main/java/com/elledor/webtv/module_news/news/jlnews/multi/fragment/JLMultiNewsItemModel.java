/*
 * Fetches one city's JLMultiNewsListBean list over HTTP from NewsUrl.subscribeUrl, with the city
 * id turned into a string and paired with the key "cityId". It reports the outcome to the
 * presenter it was built with. Every outcome ends in exactly one presenter call: a non-empty list
 * goes to showNews, while empty results and failures become a load state.
 */
package com.elledor.webtv.module_news.news.jlnews.multi.fragment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.JLMultiNewsListBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class JLMultiNewsItemModel implements JLMultiNewsItemContract.JLMultiNewsItemModel {
    private JLMultiNewsItemPresenter presenter;

    public JLMultiNewsItemModel(JLMultiNewsItemPresenter presenter) {
        this.presenter = presenter;
    }

    public static JLMultiNewsItemPresenter getPresenter(JLMultiNewsItemModel model) {
        return model.presenter;
    }

    @Override
    public void requestNews(int cityId) {
        EasyHttp.get(NewsUrl.subscribeUrl).params("cityId", cityId + "").execute(new SimpleCallBack<List<JLMultiNewsListBean>>() {
            @Override
            public void onError(ApiException e) {
                // 202 is treated as "no content"
                if (e.getCode() == 202) {
                    JLMultiNewsItemModel.getPresenter(JLMultiNewsItemModel.this).showLoadState(0);
                } else {
                    // Any other error code, for example 500, maps to 1, which the view shows as a
                    // failure.
                    JLMultiNewsItemModel.getPresenter(JLMultiNewsItemModel.this).showLoadState(1);
                }
            }

            @Override
            public void onSuccess(List<JLMultiNewsListBean> newslist) {
                // A null body and a zero-length list are both treated as empty, so showNews only
                // ever receives at least one item.
                if (newslist == null || newslist.size() <= 0) {
                    JLMultiNewsItemModel.getPresenter(JLMultiNewsItemModel.this).showLoadState(0);
                } else {
                    JLMultiNewsItemModel.getPresenter(JLMultiNewsItemModel.this).showNews(newslist);
                }
            }
        });
    }
}
