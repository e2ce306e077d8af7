/*
 * Declares the view, presenter and model roles that carry a news id from the screen to a request.
 */
package com.elledor.webtv.module_news.news.titlenews;

public interface TitleNewsContract {
    interface  TitleNewsView{

    }
    interface TitleNewsPresenter{
        void requestNews(String id);
    }
    interface TitleNewsModel{
        void requestNews(String id);
    }
}
