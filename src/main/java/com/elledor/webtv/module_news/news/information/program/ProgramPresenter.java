/*
 * Relays calls between a ProgramView and the ProgramModel it creates for itself, sending load
 * requests to the model and passing the model's results to the view.
 */
package com.elledor.webtv.module_news.news.information.program;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

public class ProgramPresenter implements ProgramContract.ProgramPresenter {
    private ProgramContract.ProgramView view;
    private ProgramModel model;

    public ProgramPresenter(ProgramContract.ProgramView view) {
        this.view = view;
        // The model keeps this presenter as its callback target, so it is built here with this.
        model = new ProgramModel(this);
    }

    @Override
    public void showSections(List<SectionBean> sections) {
        view.showSections(sections);
    }

    @Override
    public void showStatus(int type, String message) {
        // Maps a status code to a view method: 0 to error, 1 to load failed, 2 to empty; any other
        // code is ignored and nothing is shown.
        switch (type) {
            case 0:
                view.showError(message);
                break;
            case 1:
                view.showLoadFailed(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
        }
    }

    @Override
    public void loadSections(String catalogId) {
        model.loadSections(catalogId);
    }

    @Override
    public void loadNews(String menuId, String menuType) {
        model.loadNews(menuId, menuType);
    }

    @Override
    public void hideNews() {
        view.hideNews();
    }

    @Override
    public void showNews(List<NewsBean> list) {
        view.showNews(list);
    }

}
