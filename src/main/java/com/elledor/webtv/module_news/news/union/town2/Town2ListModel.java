/*
 * Fetches the sub-sections of a parent id over HTTP and reports the outcome to the presenter. The
 * request carries the site id, the tag name, a fixed type and the parent id. The callback turns a
 * non-empty list into onUnionsLoaded and any other result into dispatchState.
 */
package com.elledor.webtv.module_news.news.union.town2;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class Town2ListModel implements Town2ListContract.Town2ListModel {
    private Town2ListPresenter presenter;

    public Town2ListModel(Town2ListPresenter town2ListPresenter) {
        this.presenter = town2ListPresenter;
    }

    @Override
    public void requestUnions(String parentId) {
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "1")
                .params("setions", parentId)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported as empty with flag 2; any other failure is reported
                        // as an error with flag 1.
                        if (e.getCode() == 202) {
                            presenter.dispatchState(2, "暂无任何内容！");
                        } else {
                            presenter.dispatchState(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> beans) {
                        // A null or empty list counts as no content, so the view never receives an
                        // empty success.
                        if (beans != null && beans.size() > 0) {
                            presenter.onUnionsLoaded(beans);
                        } else {
                            presenter.dispatchState(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
