/*
 * Sends the GET requests for the scoop home screen and reports each outcome to the presenter as
 * data or as a numeric status code. Topic requests send only the site id; list requests build a
 * parameter map and use brokeId to tell a first page from a further one. The callbacks call
 * presenter methods, which pass the results on to the fragment.
 */
package com.elledor.webtv.module_broke.scoop;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.common.BrokeUrl;

import java.util.HashMap;
import java.util.List;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {
    private ScoopHomePresenter presenter;

    public ScoopHomeModel(ScoopHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTopics(boolean clickLoadView) {
        GetRequest getRequest = EasyHttp.get(BrokeUrl.PLATE_LIST_URL).params("siteId", CommonUtils.getInstance().getSiteId() + "");
        getRequest.execute(new SimpleCallBack<List<ScoopTopicBean>>() {

            @Override
            public void onError(ApiException e) {
                // Code 202 means no topics and gives status 3; any other error gives 4 or 5
                // depending on clickLoadView, which the presenter shows as a failure view or an
                // error toast respectively.
                if (e.getCode() == 202) {
                    presenter.showLoadStatus(3, "暂无任何内容话题！");// 自定义状态码
                } else {
                    if (clickLoadView) {
                        presenter.showLoadStatus(4, "解析出错，加载失败！");
                    } else {
                        presenter.showLoadStatus(5, "解析出错，加载失败！");
                    }
                }
            }

            @Override
            public void onSuccess(List<ScoopTopicBean> result) {
                // A null or empty list counts as empty content, status 2, and is not passed on.
                if (result != null && result.size() > 0) {
                    presenter.showTopics(result);
                } else {
                    presenter.showLoadStatus(2, "暂无任何内容！");
                }
            }
        });
    }

    @Override
    public void loadBrokeList(String siteId, String plateId, String brokeId) {
        // Only brokeId "0" marks a first page; any other value, null included, is a load-more.
        // Example: "0" with plateId "-1" requests without plateId and with isLoadMore false.
        boolean isLoadMore = true;
        if ("0".equals(brokeId)) {
            isLoadMore = false;
        }
        HashMap<String, String> params = new HashMap<>();
        // The siteId argument is sent as userName, while the siteId parameter comes from
        // CommonUtils.
        params.put("userName", siteId);
        if (!"-1".equals(plateId)) {
            params.put("plateId", plateId);
        }
        params.put("brokeId", brokeId);
        params.put("siteId", CommonUtils.getInstance().getSiteId() + "");
        GetRequest getRequest = EasyHttp.get(BrokeUrl.BROKE_LIST_URL).params(params);
        boolean finalIsLoadMore = isLoadMore;
        getRequest.execute(new SimpleCallBack<List<ScoopListBean>>() {

            @Override
            public void onError(ApiException e) {
                // For a load-more, 202 or an empty result means no more items (status 2); for a
                // first page it means no content (status 3). Other errors give 4 or 5.
                if (e.getCode() == 202) {
                    if (finalIsLoadMore) {
                        presenter.showListStatus(2, "no more");// 自定义状态码
                    } else {
                        presenter.showListStatus(3, "暂无任何相关内容！");// 自定义状态码
                    }
                } else {
                    if (finalIsLoadMore) {
                        presenter.showListStatus(4, "加载失败！");
                    } else {
                        presenter.showListStatus(5, "加载失败！");
                    }
                }
            }

            @Override
            public void onSuccess(List<ScoopListBean> result) {
                if (result != null && result.size() > 0) {
                    presenter.showBrokeList(result, finalIsLoadMore);
                } else {
                    if (finalIsLoadMore) {
                        presenter.showListStatus(2, "no more");
                    } else {
                        presenter.showListStatus(3, "暂无任何相关内容！");
                    }
                }
            }
        });
    }
}
