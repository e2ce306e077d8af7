/*
 * Requests the sub-columns of a parent column and reports either the list or a status code to the
 * presenter.
 */
package com.elledor.webtv.module_news.news.column;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

/**
 * 新闻栏目列表MVP用model
 */
public class ColumnNewsListModel implements ColumnNewsListContract.ColumnNewsListModel {
    private ColumnNewsListPresenter presenter;

    public ColumnNewsListModel(ColumnNewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadColumns(String parentId) {
        // Sends the site id and tag name from the CommonUtils singleton, a fixed type of "0", and
        // the parent id under the key setions exactly as written.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", parentId)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means no content and leads to the empty state. Every other
                        // error uses code 1, shown as a parse error, so code 0 (request error) is
                        // never sent from here.
                        if (e.getCode() == 202) {
                            presenter.showStatus(2, "暂无任何内容！");
                        } else {
                            presenter.showStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> results) {
                        // A null or empty list is treated the same as a 202 response.
                        if (results != null && results.size() > 0) {
                            presenter.showColumns(results);
                        } else {
                            presenter.showStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
