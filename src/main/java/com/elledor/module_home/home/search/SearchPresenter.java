/*
 * Sits between the search view and SearchModel: search calls go straight to the model, and the
 * model's callbacks are translated into view methods. The model is created in the constructor with
 * this presenter, so the two hold references to each other for the presenter's lifetime.
 */
package com.elledor.module_home.home.search;

import com.elledor.webtv.commonlib.entity.home.NewsBean;

import java.util.List;

/**
 * 搜索Presenter
 */
public class SearchPresenter implements SearchContract.SearchPresenter {
    private SearchContract.SearchView view;
    private SearchModel model;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        model = new SearchModel(this);
    }

    @Override
    public void showMessage(int unLoadResult,String error) {
        // An unknown code falls to default and the view receives nothing, so a new code from the
        // model needs its own case here.
        switch (unLoadResult){
            case 1:
                view.showNetworkError(error);
                break;
            case 2:
                view.showSearchError(error);
                break;
            case 3:
                view.showEmptyResult(error);
                break;
            case 4:
                view.showNoMoreContent(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void search(String title, String repeatId) {
        model.search(title,repeatId);
    }

    @Override
    public void showSearchResult(List<NewsBean> newsBeanList, boolean isLoadMore) {
        view.showSearchResult(newsBeanList,isLoadMore);
    }
}
