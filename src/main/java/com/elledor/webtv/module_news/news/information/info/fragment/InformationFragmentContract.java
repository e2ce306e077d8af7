/*
 * Declares the three roles of the information list screen: a view that renders ads, news pages, a
 * pinned-article count and load states; a presenter that passes loads down and results up; and a
 * model that issues the requests. The presenter repeats several of the view's display calls and
 * adds showStatus, so the model can report without touching the view.
 */
package com.elledor.webtv.module_news.news.information.info.fragment;

import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface InformationFragmentContract {
    interface InformationFragmentView {
        void showAdvs(List<AdvHomeBean> list);

        void showLoadFailed(String msg);

        void showError(String msg);

        void showEmpty(String msg);

        void showTopCount(int topCount);

        void showMessage(String msg);

        /**
         * The boolean is false for a first page and true for a later page, as the model here sends
         * it.
         */
        void showNews(List<NewsBean> newsList,boolean type);

        void showAdvMessage(String msg);

        void showTopArticleError();

        void showNoMore(String msg);
    }

    interface InformationFragmentPresenter {
        void showAdvs(List<AdvHomeBean> advHomeList);

        void showStatus(int status,String msg);

        void loadNews(String innerCode,String id);

        void loadAdv(String catalogID);

        void loadTopArticle(String catalogID);

        void showTopCount(int topCount);

        void showNews(List<NewsBean> newsList,boolean type);

        void showAdvMessage(String msg);

        void showTopArticleError();
    }

    interface InformationFragmentModel {
        void loadNews(String innerCode, String id);

        void loadAdv(String catalogID);

        void loadTopArticle(String catalogID);
    }
}
