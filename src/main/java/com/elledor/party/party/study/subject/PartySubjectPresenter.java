/*
 * Relays the study subject page between its view and model. The view calls fetchUnions or
 * fetchNews, and the model loads the data. The model then calls back onUnionsLoaded, onNewsLoaded
 * or onError, and each callback passes its result straight on to the view.
 */
package com.elledor.party.party.study.subject;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/*党员学习专题页面*/
public class PartySubjectPresenter implements PartySubjectContract.PartySubjectPresenter {
    private PartySubjectContract.PartySubjectView view;
    private PartySubjectModel model;

    public PartySubjectPresenter(PartySubjectContract.PartySubjectView view) {
        this.view = view;
        // The model is given this presenter so it can deliver its results back through the
        // callbacks below; the view is set first so those callbacks have a target.
        this.model = new PartySubjectModel(this);
    }


    @Override
    public void onError(String error) {
            view.showError(error);
    }

    @Override
    public void fetchUnions(String innerCode) {
        model.loadUnions(innerCode);
    }

    @Override
    public void onUnionsLoaded(List<UnionBean> unions) {
        view.showUnions(unions);
    }

    @Override
    public void fetchNews(String innerCode, String lastNewsId) {
        model.loadNews(innerCode, lastNewsId);
    }

    @Override
    public void onNewsLoaded(List<NewsBean> newsBeans) {
        view.showNews(newsBeans);
    }
}
