/*
 * Declares the three roles of the news-list screen. The presenter holds both the load calls that
 * the view triggers and the show callbacks that the model reports back through, and the view
 * receives only rendering calls.
 */
package com.elledor.webtv.module_news.news.newslist;

import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface NewsListContract {
    /**
     * Network side; each call answers asynchronously through the presenter's show methods.
     */
    interface NewsListModel{
        void loadNewsList(String innerCode, String id);
        void loadAdv(String text);
        void loadTopArticle(String catalogId, String id);

    }

    interface NewsListPresenter{
        void loadNewsList(String innerCode, String id);

        void showNewsList(List<NewsBean> newsBeans, boolean canLoad);
        /**
         * code is a small integer that the presenter maps to one of the view's error or
         * empty-state methods.
         */
        void showMessage(int code, String message);

        void loadAdv(String text);
        void loadTopArticle(String catalogId, String id);

        void showAdv(List<AdvHomeBean> advBeans);
        void showAdvError(String message);
        void showTopArticleCount(int count);
        void showTopArticleError();
    }

    /**
     * Rendering callbacks; canLoad tells the list whether another page may follow.
     */
    interface NewsListView{
        void showNewsList(List<NewsBean> newsBeans, boolean canLoad);

        void showParseError(String message);
        void showError(String message);
        void showEmpty(String message);
        void showLoadError(String message);
        void showNoMore(String message);

        void showAdv(List<AdvHomeBean> advBeans);

        void showAdvError(String message);

        void showTopArticleCount(int count);

        void showTopArticleError();


    }
}
