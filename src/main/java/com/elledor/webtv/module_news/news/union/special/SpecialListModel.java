/*
 * Requests the sub-section list for one section over HTTP and reports the outcome to the
 * presenter. Site id and tag name come from CommonUtils. A non-empty list goes to showData, while
 * a null or empty list and error code 202 both become state 2, and any other error becomes state
 * 1.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

/**
 * @desc：model
 */
public class SpecialListModel implements SpecialListContract.SpecialModel {

    private SpecialListPresenter presenter;

    public SpecialListModel(SpecialListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData(String sectionID) {
        // The section id is sent under the key setions. The site id is concatenated with an empty
        // string to turn it into a string parameter.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", sectionID)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showState(2, "暂无任何内容！");
                        } else {
                            presenter.showState(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> maps) {
                        // A null body and an empty list are handled the same way, so showData
                        // never receives an empty list.
                        if (maps != null
                                && maps.size() > 0) {
                            presenter.showData(maps);
                        } else {
                            presenter.showState(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
