/*
 * Declares the roles for the government detail screen. The model has four independent loads: the
 * unit's detail, recommendations for an id, top news for a section and sub-units for a section.
 * The presenter relays each result or failure to the view. Each load has its own success and
 * failure calls, so each part of the screen can fail on its own.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;

import java.util.List;

public interface GovernmentDetailContract {
    interface GovernmentDetailView {
        void showNews(List<NewsBean> list);

        void showUnions(List<UnionBean> list);

        void showParseError(String errorMessage);

        void showLoadError(String errorMessage);

        void showNetworkError(String errorMessage);

        void showEmpty(String errorMessage);

        void showDetail(MeetingRoomBean bean);

        void showRecommendations(List<UnionRecBean> list);

        void showNewsError(String message);

        void showDetailError();
    }

    /**
     * Each method issues one request and reports back only through the presenter; nothing is
     * returned.
     */
    interface GovernmentDetailModel {
        void loadDetail(String id);

        void loadRecommendations(String id);

        void loadNews(String section);

        void loadUnions(String section);
    }


    /**
     * The interface name is spelled as it stands here; implementers must use this spelling.
     */
    interface GovernemntDetailPresenter {
        void showNews(List<NewsBean> list);

        void loadDetail(String id);

        /**
         * GovernmentDetailModel sends 1 for a request error and 0 for an empty result.
         */
        void showRecommendStatus(int flag, String errorMessage);

        void showUnions(List<UnionBean> list);

        void loadRecommendations(String id);

        /**
         * Uses the same 0 network, 1 parse, 2 empty codes as the list screen.
         */
        void notifyStatus(int flag, String errorMessage);

        void loadNews(String section);

        void loadUnions(String section);

        void showDetail(MeetingRoomBean bean);

        void showRecommendations(List<UnionRecBean> list);

        void showNewsError(String message);

        void showDetailError();
    }
}
