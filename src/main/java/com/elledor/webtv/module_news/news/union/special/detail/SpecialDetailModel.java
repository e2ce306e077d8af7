/*
 * Fetches special-detail items and union lists over HTTP and reports each outcome to the
 * presenter, as either a non-empty list or a status code with a message. Both requests add the
 * current site id and tag name from the shared CommonUtils instance. An error with code 202 and a
 * successful but null or empty response both become status 2 (empty), and any other error becomes
 * status 1. Status 0 is never sent from here.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class SpecialDetailModel implements SpecialDetailContract.SpecialDetailModel {
    /**
     * Receives every result; it is set once in the constructor and used from the request
     * callbacks.
     */
    private SpecialDetailPresenter presenter;

    public SpecialDetailModel(SpecialDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadSpecialDetails(String sections) {
        EasyHttp.get(NewsUrl.topicNewsUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("sections", sections)
                .execute(new SimpleCallBack<List<SpecialDetailBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A 202 error is shown as "no content" instead of as a load failure, so
                        // the user sees the empty state rather than an error.
                        if(e.getCode() == 202){
                            presenter.showStatus(2, "暂无任何内容！");
                        }else {
                            presenter.showStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<SpecialDetailBean> specialDetailBeans) {
                        // Null and zero-length lists are both sent as status 2, so the view is
                        // only ever handed a list with at least one item.
                        if (specialDetailBeans != null && specialDetailBeans.size() > 0) {
                            presenter.showSpecialDetails(specialDetailBeans);
                        } else {
                            presenter.showStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }

    @Override
    public void loadUnions(String sections) {
        // Same flow as loadSpecialDetails against the sub-section endpoint, with the type
        // parameter fixed to 1.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "1")
                .params("setions", sections)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if(e.getCode() == 202){
                            presenter.showStatus(2, "暂无任何内容！");
                        }else {
                            presenter.showStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionBeans) {
                        if (unionBeans != null && unionBeans.size() > 0) {
                            presenter.showUnions(unionBeans);
                        } else {
                            presenter.showStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
