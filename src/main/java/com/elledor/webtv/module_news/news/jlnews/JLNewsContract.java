/*
 * Declares the view, presenter and model roles for a news-detail screen, where the model loads a
 * detail by news id and the presenter passes the bean or an error on to the view.
 */
package com.elledor.webtv.module_news.news.jlnews;

import com.elledor.webtv.commonlib.entity.news.JLNewDetailBean;

public interface JLNewsContract {

    interface JLNewsView {
        void showDetail(JLNewDetailBean bean);

        void showError();
    }

    interface JLNewsPresenter {
        void showDetail(JLNewDetailBean bean);

        void loadDetail(String newsId);

        void showError();
    }

    interface JLNewsModel {
        void loadDetail(String newsId);
    }

}
