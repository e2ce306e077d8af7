/*
 * Connects the news-list view with NewsListModel. Load calls go straight to the model. The model
 * calls back into the show methods, and these forward to the view. showMessage turns the model's
 * numeric result codes into the matching view state.
 */
package com.elledor.webtv.module_news.news.newslist;

import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class NewsListPresenter implements NewsListContract.NewsListPresenter{
    private NewsListContract.NewsListView view;
    private NewsListModel model;

    /**
     * The model is created here with this presenter, so the model's callbacks always come back to
     * this instance.
     */
    public NewsListPresenter(NewsListContract.NewsListView view){
        this.view = view;
        this.model = new NewsListModel(this);
    }


    @Override
    public void loadNewsList(String innerCode, String id) {
        model.loadNewsList(innerCode, id);
    }

    @Override
    public void showNewsList(List<NewsBean> newsBeans, boolean canLoad) {
        view.showNewsList(newsBeans,canLoad);
    }

    @Override
    public void showMessage(int code, String message) {
        // Code 0 goes to showError, codes 1 and 5 go to showLoadError, 2 to showEmpty, 3 to
        // showParseError and 4 to showNoMore. Any other code is ignored. Example: the model sends
        // 5 when a later page fails, which shows a load error.
        switch (code){
            case 0:
                view.showError(message);
                break;
            case 1:
                view.showLoadError(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
            case 3:
                view.showParseError(message);
                break;
            case 4:
                view.showNoMore(message);
                break;
            case 5:
                view.showLoadError(message);
                break;
        }

    }

    @Override
    public void loadAdv(String text) {

        model.loadAdv(text);
    }

    @Override
    public void showAdv(List<AdvHomeBean> advBeans) {
        view.showAdv(advBeans);
    }

    @Override
    public void showAdvError(String message) {
        view.showAdvError(message);
    }

    @Override
    public void loadTopArticle(String catalogId, String id) {
        // Only exceptions thrown while the request is being started are caught here. Failures that
        // arrive later come back through showTopArticleError.
        try {
            model.loadTopArticle(catalogId, id);
        } catch (Exception e) {
            view.showTopArticleError();
        }
    }

    @Override
    public void showTopArticleCount(int count) {
        view.showTopArticleCount(count);
    }

    @Override
    public void showTopArticleError() {
        view.showTopArticleError();
    }
}
