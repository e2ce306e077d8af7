/*
 * Declares the view, presenter and model roles for the topic page. The model loads the data, the
 * presenter's on methods receive it, and the view's show methods display it.
 */
package com.elledor.party.party.study.subject;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface PartySubjectContract {
    interface PartySubjectView {
        void showUnions(List<UnionBean> unions);
        void showNews(List<NewsBean> news);
        void showError(String info);
    }

    interface PartySubjectPresenter {
        void fetchUnions(String catalogId);
        /**
         * lastId is the ID of the last shown news item, or "0" for a first page.
         */
        void fetchNews(String id, String lastId);
        void onUnionsLoaded(List<UnionBean> unions);
        void onNewsLoaded(List<NewsBean> news);
        void onError(String info);
    }

    interface PartySubjectModel {
        void loadUnions(String catalogId);
        void loadNews(String id, String lastId);
    }
}
