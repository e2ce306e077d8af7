/*
 * Loads one news detail by id over HTTP GET and reports the result to the JLNewsPresenter given at
 * construction, which forwards it to the detail activity.
 */
package com.elledor.webtv.module_news.news.jlnews;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.JLNewDetailBean;
import com.elledor.webtv.module_news.common.NewsUrl;

public class JLNewsModel implements JLNewsContract.JLNewsModel {

    private JLNewsPresenter presenter;

    public JLNewsModel(JLNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetail(String newsId) {
        // Only newsId is sent; on success the parsed JLNewDetailBean is passed on unchanged, and
        // any ApiException ends in showError without its code being read.
        EasyHttp.get(NewsUrl.otherNewsDetailUrl)
                .params("newsId", newsId)
                .execute(new SimpleCallBack<JLNewDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError();
                    }

                    @Override
                    public void onSuccess(JLNewDetailBean jlNewDetailBean) {
                        presenter.showDetail(jlNewDetailBean);
                    }
                });
    }

}
