/*
 * Declares the roles for a paged news list, where the model loads one page of a catalog and the
 * view gets news or an error type, with isMore marking a load-more result.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface JLNewsListContract {

    interface JLNewsListView {

        void showNews(List<NewsBean> list, boolean isMore);

        void showError(int type, boolean isMore);
    }

    interface JLNewsListPresenter {
        void showNews(List<NewsBean> list, boolean isMore);

        void loadList(int catalogId,String pageNum);

        void showError(int type, boolean isMore);
    }

    interface JLNewsListModel {

        void loadList(int catalogId,String pageNum);
    }

}
