/*
 * Declares the roles for one news item's detail screen: the model fetches, reports back through
 * the presenter's showNews or showMessage, and the presenter forwards each result to the view.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

public interface GoodLifeDetailContract {
    interface GoodLifeDetailView {
        void showNews(NormalNewsBean newsBean);
        void showError(String message);
        void showFailure(String message);
        void showEmpty(String message);
    }

    interface GoodLifeDetailPresenter {
        void loadDetail(String newsId);

        void loadNews(String newsId);

        void showMessage(int status, String message);

        void showNews(NormalNewsBean newsBean);
    }

    interface GoodLifeDetailModel {
        void loadDetail(String newsId);

        void loadNews(String newsId);
    }
}
