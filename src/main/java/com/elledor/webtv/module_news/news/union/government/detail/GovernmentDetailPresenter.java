/*
 * Relays between GovernmentDetailModel and the detail activity. Load calls go straight to the
 * model, which it creates with itself as the callback target. Model results are mapped onto the
 * activity's methods, several of which have different names than the contract's view interface.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;

import java.util.List;

public class GovernmentDetailPresenter implements GovernmentDetailContract.GovernemntDetailPresenter {
    /**
     * The field holds the concrete activity, not the contract's view type, because showState,
     * showMeetingRoom, showUnionRecs and showMeetingRoomError are not declared in
     * GovernmentDetailView.
     */
    private GovernmentDetailActivity view;
    private GovernmentDetailModel model;

    public GovernmentDetailPresenter(GovernmentDetailActivity view) {
        this.view = view;
        model = new GovernmentDetailModel(this);
    }


    @Override
    public void showNews(List<NewsBean> list) {
        view.showNews(list);
    }

    @Override
    public void loadDetail(String id) {
        model.loadDetail(id);
    }

    @Override
    public void showRecommendStatus(int flag, String errorMessage) {
        // The flag is passed through unchanged (1 request error, 0 empty list), so the activity
        // decides how each one looks.
        view.showState(flag, errorMessage);
    }

    @Override
    public void showUnions(List<UnionBean> list) {
        view.showUnions(list);
    }

    @Override
    public void loadRecommendations(String id) {
        model.loadRecommendations(id);
    }

    @Override
    public void notifyStatus(int flag, String errorMessage) {
        // Only loadUnions feeds this, with flag 1 or 2; a flag outside 0 to 2 is silently ignored.
        switch (flag) {
            case 0:
                view.showNetworkError(errorMessage);
                break;
            case 1:
                view.showParseError(errorMessage);
                break;
            case 2:
                view.showEmpty(errorMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadNews(String section) {
        model.loadNews(section);
    }

    @Override
    public void loadUnions(String section) {
        model.loadUnions(section);
    }

    @Override
    public void showDetail(MeetingRoomBean bean) {
        // The detail bean, possibly null, is handed to the activity under its own method name.
        view.showMeetingRoom(bean);
    }

    @Override
    public void showRecommendations(List<UnionRecBean> list) {
        view.showUnionRecs(list);
    }

    @Override
    public void showNewsError(String message) {
        view.showNewsError(message);
    }

    @Override
    public void showDetailError() {
        view.showMeetingRoomError();
    }
}
