/*
 * Relays between the fragment and the model. Load calls pass straight to the model, and model
 * callbacks pass straight to the view with their positions unchanged. It builds its own model and
 * hands itself over as the callback target, so creating the presenter is all the view needs to do
 * before calling loadConfigs.
 */
package com.elledor.party.party.study;

import com.elledor.webtv.commonlib.entity.act.Catalog;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.PartyBuildConfigBean;

import java.util.List;

public class PartyStudyPresenter implements PartyStudyContract.PartyStudyPresenter {
    private PartyStudyContract.PartyStudyView view;
    private PartyStudyModel model;

    /**
     * Holds no state of its own; rows and batches are kept by the view.
     */
    public PartyStudyPresenter(PartyStudyContract.PartyStudyView view) {
        this.view = view;
        this.model = new PartyStudyModel(this);
    }

    @Override
    public void onConfigsLoaded(List<PartyBuildConfigBean> configs) {
        view.showConfigs(configs);
    }

    @Override
    public void onNewsLoaded(List<NewsBean> newsList, int position) {
        view.showNews(newsList, position);
    }

    @Override
    public void onError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadConfigs() {
        model.loadConfigs();
    }

    @Override
    public void loadCatalog(String catalogId, int position) {
        model.loadCatalog(catalogId, position);
    }

    @Override
    public void loadNews(String catalogId, int position) {
        model.loadNews(catalogId, position);
    }

    @Override
    public void onCatalogLoaded(Catalog item, int position) {
        view.showCatalog(item, position);
    }
}
