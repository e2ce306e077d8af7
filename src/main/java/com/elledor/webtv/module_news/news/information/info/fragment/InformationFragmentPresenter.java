/*
 * Sits between InformationFragment and InformationFragmentModel: load calls pass straight to the
 * model, and each result the model reports passes straight to the view. Only showStatus
 * translates, turning a numeric code into one of the view's state methods.
 */
package com.elledor.webtv.module_news.news.information.info.fragment;

import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class InformationFragmentPresenter implements InformationFragmentContract.InformationFragmentPresenter {

    private InformationFragment view;
    private InformationFragmentModel model;

    public InformationFragmentPresenter(InformationFragment view) {
        this.view = view;
        // The model gets this presenter, not the view, so every model result comes back through
        // the methods below.
        model = new InformationFragmentModel(this);
    }

    @Override
    public void showAdvs(List<AdvHomeBean> advHomeList) {
        view.showAdvs(advHomeList);
    }

    /**
     * 展示状态
     */
    @Override
    public void showStatus(int status,String msg) {
        // Codes as the model sends them: 2 empty, 3 load failed, 4 no more, 5 a plain message; 0
        // and 1 map to error and message. Any other code is ignored and the view stays as it was.
        switch (status){
            case 0:
                view.showError(msg);
                break;
            case 1:
                view.showMessage(msg);
                break;
            case 2:
                view.showEmpty(msg);
                break;
            case 3:
                view.showLoadFailed(msg);
                break;
            case 4:
                view.showNoMore(msg);
                break;
            case 5:
                view.showMessage(msg);
                break;
        }
    }

    @Override
    public void loadNews(String innerCode, String id) {
        model.loadNews(innerCode,id);
    }

    @Override
    public void loadAdv(String catalogID) {
        model.loadAdv(catalogID);
    }

    @Override
    public void loadTopArticle(String catalogID) {
        model.loadTopArticle(catalogID);
    }

    @Override
    public void showTopCount(int topCount) {
        view.showTopCount(topCount);
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean type) {
        view.showNews(newsList,type);
    }

    @Override
    public void showAdvMessage(String msg) {
        view.showAdvMessage(msg);
    }

    @Override
    public void showTopArticleError() {
         view.showTopArticleError();
    }
}
