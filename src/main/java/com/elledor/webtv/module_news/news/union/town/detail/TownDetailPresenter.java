/*
 * Sits between TownDetailActivity and TownDetailModel. Load calls are forwarded to the model it
 * creates, and each result the model reports goes on unchanged to the activity. The exception is
 * dispatchState, which first chooses the activity method from the code. The presenter and the
 * model hold references to each other.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;

import java.util.List;

public class TownDetailPresenter implements TownDetailContract.TownDetailPresenter {

    private TownDetailModel model;
    private TownDetailActivity activity;

    public TownDetailPresenter(TownDetailActivity activity) {
        this.activity = activity;
        // Passing this lets the model's callbacks come back to this presenter; the one model is
        // created here and reused by every load.
        model = new TownDetailModel(this);
    }

    @Override
    public void showUnionRecs(List<UnionRecBean> recs) {
        activity.showUnionRecs(recs);
    }

    @Override
    public void showNews(List<NewsBean> news) {
        activity.showNews(news);
    }

    @Override
    public void showNewsError(String msg) {
        activity.showNewsError(msg);
    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        activity.showUnions(unions);
    }

    @Override
    public void showMeetingRoom(MeetingRoomBean meetingRoom) {
        activity.showMeetingRoom(meetingRoom);
    }

    @Override
    public void showMeetingRoomError() {
        activity.showMeetingRoomError();
    }

    /**
     * Passes the status through untouched; unlike dispatchState, no code is interpreted here.
     */
    @Override
    public void showState(int status, String msg) {
        activity.showState(status,msg);
    }

    @Override
    public void loadMeetingRoom(String catalogId) {
        model.loadMeetingRoom(catalogId);
    }

    @Override
    public void loadUnionRecs(String catalogId) {
        model.loadUnionRecs(catalogId);
    }

    @Override
    public void loadNews(String authorId) {
        model.loadNews(authorId);
    }

    @Override
    public void loadUnions(String setions) {
        model.loadUnions(setions);
    }

    // 0: network error, 1: parse error, 2: empty
    @Override
    public void dispatchState(int code, String msg) {
        // A code other than 0, 1 or 2 matches no case and is dropped, so the view shows nothing
        // for it.
        switch (code){
            case 1:
                activity.showParseError(msg);
                break;
            case 0:
                activity.showNetworkError(msg);
                break;
            case 2:
                activity.showEmpty(msg);
                break;
        }
    }
}
