/*
 * Fetches the government unit list for one section with a GET request and reports the outcome to
 * GovernmentListPresenter. A non-empty result goes to showList. An empty or null result, or an
 * error with code 202, is reported as empty, and any other error is reported as a parse failure.
 */
package com.elledor.webtv.module_news.news.union.government;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class GovernmentListModel implements GovernmentListContract.GovernmentListModel {
    private GovernmentListPresenter presenter;

    public GovernmentListModel(GovernmentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String section) {
        // Site id and tag name come from CommonUtils for each request; type 0 selects this list,
        // while the detail model sends 1 to the same address, and setions is the parameter name as
        // sent.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName",CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", section)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is read as no content (flag 2). Every other error, including a
                        // network failure, is reported with flag 1, so flag 0 is never sent from
                        // here.
                        if (e.getCode() == 202) {
                            presenter.notifyStatus(2, "暂无任何内容！");
                        } else {
                            presenter.notifyStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionBeans) {
                        // A null list and an empty list are both shown as the empty state, never
                        // as an empty grid.
                        if (unionBeans != null && unionBeans.size() > 0) {
                            presenter.showList(unionBeans);
                        } else {
                            presenter.notifyStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
