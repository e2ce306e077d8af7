/*
 * Declares the three roles of the study screen: a view that shows config rows, catalog details,
 * news and errors; a presenter that starts loads and receives their results; and a model that
 * performs the loads. Catalog and news calls carry a row position so that each asynchronous reply
 * can be matched back to its row.
 */
package com.elledor.party.party.study;

import com.elledor.webtv.commonlib.entity.act.Catalog;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.PartyBuildConfigBean;

import java.util.List;

public interface PartyStudyContract {
    interface PartyStudyView {
        void showConfigs(List<PartyBuildConfigBean> configs);

        void showNews(List<NewsBean> newsList, int position);

        void showError(String msg);

        void showCatalog(Catalog item, int position);
    }

    interface PartyStudyPresenter {
        void onConfigsLoaded(List<PartyBuildConfigBean> configs);

        void onNewsLoaded(List<NewsBean> newsList, int position);

        void onError(String msg);

        void loadConfigs();

        void loadCatalog(String catalogId, int position);

        void loadNews(String catalogId, int position);

        void onCatalogLoaded(Catalog item, int position);
    }

    interface PartyStudyModel {
        void loadConfigs();

        void loadCatalog(String catalogId, final int position);

        void loadNews(String catalogId, final int position);
    }

}
