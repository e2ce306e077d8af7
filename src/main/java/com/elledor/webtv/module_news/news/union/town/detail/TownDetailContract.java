/*
 * Declares the three roles of the town detail screen: a model that runs the four loads, a
 * presenter that starts those loads and relays their results, and a view that shows them. Requests
 * go view to presenter to model; results go back model to presenter to view.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;

import java.util.List;

public interface TownDetailContract {

    interface TownDetailView{
        void showUnionRecs(List<UnionRecBean> recs);
        void showNews(List<NewsBean> news);
        void showNewsError(String msg);
        void showUnions(List<UnionBean> unions);
        void showMeetingRoom(MeetingRoomBean room);
        void showMeetingRoomError();
        /**
         * showState takes a raw status code and message, while the three methods below split
         * failures by kind. Which style a view receives depends on which load failed, so a view
         * must handle both.
         */
        void showState(int state, String msg);

        void showParseError(String msg);
        void showNetworkError(String msg);
        void showEmpty(String msg);
    }

    interface TownDetailPresenter{
        void showUnionRecs(List<UnionRecBean> recs);
        void showNews(List<NewsBean> news);
        void showNewsError(String msg);
        void showUnions(List<UnionBean> unions);
        void showMeetingRoom(MeetingRoomBean room);
        void showMeetingRoomError();

        void showState(int state, String msg);

        void loadUnionRecs(String catalogId);
        void loadNews(String authorId);
        void loadUnions(String setions);
        void loadMeetingRoom(String catalogId);
        void dispatchState(int state, String msg);
    }

    interface TownDetailModel{
        void loadUnionRecs(final String catalogId);
        void loadNews(String authorId);
        void loadUnions(final String setions);
        void loadMeetingRoom(final String catalogId);
    }
}
