/*
 * Issues the four GET requests for the government detail screen, each tagged with the site id and,
 * except the detail request, the tag name. Each request reports back to GovernmentDetailPresenter
 * on its own, so results arrive in any order. The detail and news results are passed on unchecked,
 * while the recommendations and sub-units treat an empty list as a distinct outcome.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel {
    private GovernmentDetailPresenter presenter;

    public GovernmentDetailModel(GovernmentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetail(String id) {
        // The id is sent as catalogId; any error becomes showDetailError without a message, and a
        // success passes the bean on even if it is null.
        EasyHttp.get(NewsUrl.streetUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("catalogId", id)
                .execute(new SimpleCallBack<MeetingRoomBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showDetailError();
                    }

                    @Override
                    public void onSuccess(MeetingRoomBean meetingRoomBean) {
                        presenter.showDetail(meetingRoomBean);
                    }
                });
    }

    @Override
    public void loadRecommendations(String id) {
        // Here the same id is sent as catalogID with a capital D. A request error reports flag 1
        // and an empty or null list reports flag 0, both with the same message, so only the flag
        // tells them apart.
        EasyHttp.get(NewsUrl.townUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName",CommonUtils.getInstance().getTagName())
                .params("catalogID", id)
                .execute(new SimpleCallBack<List<UnionRecBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showRecommendStatus(1, "error or no data!");
                    }

                    @Override
                    public void onSuccess(List<UnionRecBean> list) {
                        if (list != null && list.size() > 0) {
                            presenter.showRecommendations(list);
                        } else {
                            presenter.showRecommendStatus(0, "error or no data!");
                        }
                    }
                });
    }

    @Override
    public void loadNews(String section) {
        // Success forwards the list as received, so a null or empty list reaches the view's
        // showNews unchanged; only a request error goes to showNewsError.
        EasyHttp.get(NewsUrl.sectionsTopUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName",CommonUtils.getInstance().getTagName())
                .params("sections", section)//板块id
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showNewsError("error or no data!");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> list) {
                        presenter.showNews(list);
                    }
                });
    }

    @Override
    public void loadUnions(String section) {
        // The same address and handling as the list screen's load, but with type 1, and results go
        // to showUnions. Code 202 or an empty list gives the empty state, and any other error
        // gives the parse-error state.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName",CommonUtils.getInstance().getTagName())
                .params("type", "1")
                .params("setions", section)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.notifyStatus(2, "暂无任何内容！");
                        } else {
                            presenter.notifyStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionBeans) {
                        if (unionBeans != null && unionBeans.size() > 0) {
                            presenter.showUnions(unionBeans);
                        } else {
                            presenter.notifyStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
