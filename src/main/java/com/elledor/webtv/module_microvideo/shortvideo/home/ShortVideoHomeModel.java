/*
 * Fetches one page of short videos for an activity id over HTTP and reports the outcome to the
 * presenter it was built with. Each callback derives the load-more flag from the page string: "1"
 * means a refresh, and any other value means a load-more.
 */
package com.elledor.webtv.module_microvideo.shortvideo.home;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoHomeModel implements ShortVideoHomeContract.ShortVideoHomeModel {

    private ShortVideoHomePresenter presenter;

    public ShortVideoHomeModel(ShortVideoHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVideos(String actId, String page) {
        EasyHttp.get(VideoUrl.SHORT_VIDEO_LIST)
                .params("actId", actId)
                .params("page", page)
                .execute(new SimpleCallBack<List<ShortVideoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the same empty-content message as an empty
                        // success, so the view shows the empty image; every other error gets a
                        // generic message.
                        if (e.getCode() == 202)
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        else
                            presenter.showError("请求出错，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onSuccess(List<ShortVideoBean> beanList) {
                        // A null or empty list is reported as an error, not as an empty page; for
                        // example, an empty page 3 ends the load-more through showError with
                        // isLoadMore true.
                        if (beanList != null && beanList.size() > 0)
                            presenter.showVideos(beanList, !page.equals("1"));
                        else
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                    }
                });
    }
}
