/*
 * Fetches the four data sets of the town detail screen over HTTP GET and hands each outcome back
 * to the presenter it was built with. Every request carries the module site id from CommonUtils,
 * and all but the meeting room request also carry its tag name. Results arrive later in
 * SimpleCallBack callbacks, so each load reports on its own. Failures are reported three ways: raw
 * showState codes, dedicated error methods and dispatchState codes.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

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

public class TownDetailModel implements TownDetailContract.TownDetailModel {

    /**
     * Receives every callback; set once in the constructor.
     */
    private TownDetailPresenter presenter;

    public TownDetailModel(TownDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadUnionRecs(String catalogId) {
        EasyHttp.get(NewsUrl.townUrl)
                .params("siteId", ""+ CommonUtils.getInstance().getModuleSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("catalogID", catalogId)
                .execute(new SimpleCallBack<List<UnionRecBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        presenter.showState(1,"error or no data!");
                    }

                    @Override
                    public void onSuccess(List<UnionRecBean> unionRecBeans) {
                        // A null or empty list is reported as status 0 and a failed request as
                        // status 1. The message is the same for both, so the view can only tell
                        // them apart by the code.
                        if (unionRecBeans==null|| unionRecBeans.size()<=0){
                            presenter.showState(0,"error or no data!");
                        }else{
                            presenter.showUnionRecs(unionRecBeans);
                        }

                    }
                });
    }

    @Override
    public void loadNews(String authorId) {
        EasyHttp.get(NewsUrl.sectionsTopUrl)
                .params("siteId", ""+ CommonUtils.getInstance().getModuleSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("sections", authorId)
                .execute(new SimpleCallBack<List<NewsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        presenter.showNewsError("error or no data!");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeans) {
                        // The list is passed on unchecked, so the view gets null or empty lists as
                        // they come; only a failed request goes to showNewsError.
                        presenter.showNews(newsBeans);
                    }
                });
    }

    @Override
    public void loadUnions(String setions) {
        // Unlike loadUnionRecs, outcomes here go through dispatchState, which picks the view
        // method from the code.
        EasyHttp.get(NewsUrl.subSectionUrl)
                .params("siteId", ""+ CommonUtils.getInstance().getModuleSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "1")
                .params("setions", setions)
                .execute(new SimpleCallBack<List<UnionBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // 202: the server has no content for this request
                        if (e.getCode() == 202) {
                            presenter.dispatchState(2, "暂无任何内容！");
                        } else {
                            // Every error code other than 202 becomes code 1. This request
                            // therefore never sends code 0, and the view shows its parse error for
                            // all other failures.
                            presenter.dispatchState(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionBeans) {
                        // An empty or null success is treated like a 202 error: both end in
                        // showEmpty.
                        if (unionBeans != null && unionBeans.size() > 0) {
                            presenter.showUnions(unionBeans);
                        } else {
                            presenter.dispatchState(2, "暂无任何内容！");
                        }
                    }
                });
    }

    @Override
    public void loadMeetingRoom(String catalogId) {
        // This request sends no tag name, and its outcome has its own pair of methods. The bean
        // goes through as received, and any error ends in showMeetingRoomError without a message.
        EasyHttp.get(NewsUrl.streetUrl)
                .params("siteId", ""+ CommonUtils.getInstance().getModuleSiteId())
                .params("catalogId", catalogId)
                .execute(new SimpleCallBack<MeetingRoomBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMeetingRoomError();
                    }

                    @Override
                    public void onSuccess(MeetingRoomBean dataBean) {
                        presenter.showMeetingRoom(dataBean);
                    }
                });
    }

}
