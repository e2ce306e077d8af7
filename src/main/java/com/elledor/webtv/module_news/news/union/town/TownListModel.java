/*
 * Fetches the town list for the given sections with a GET request and turns the outcome into calls
 * on the presenter. A non-empty result goes to showTowns. Error code 202, a null list and an empty
 * list all become status 2, which is the empty state. Any other error becomes status 1. This model
 * never reports status 0.
 */
package com.elledor.webtv.module_news.news.union.town;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class TownListModel implements TownListContract.TownListModel {
    private TownListPresenter presenter;

    public TownListModel(TownListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTowns(String sections) {

        // The site id and tag name come from the shared CommonUtils singleton, and type is fixed
        // at "0".
        GetRequest getRequest = EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", ""+ CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", sections);
        getRequest.execute(new SimpleCallBack<List<UnionBean>>() {
            @Override
            public void onError(ApiException exception) {
                // The server signals "no content" with code 202, so it is shown as the empty page
                // rather than as an error.
                if (exception.getCode() == 202) {
                    //返回结果为空
                    presenter.showStatus(2, "暂无任何内容！");
                } else {
                    presenter.showStatus(1, "解析出错，加载失败！");
                }
            }

            @Override
            public void onSuccess(List<UnionBean> unionBeans) {
                // A null or zero-length success is treated the same as code 202.
                if (unionBeans != null && unionBeans.size() > 0) {
                    presenter.showTowns(unionBeans);
                } else {
                    presenter.showStatus(2, "暂无任何内容！");
                }
            }
        });
    }
}
