/*
 * Creates its model with itself as the callback target, forwards loadSections to it, and routes
 * the results to the activity.
 */
package com.elledor.webtv.module_news.news.information.info;

import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

public class InformationPresenter implements InformationContract.InformationPresenter {
    private InformationActivity view;
    private InformationModel model;

    public InformationPresenter(InformationActivity view) {
        this.view = view;
        model = new InformationModel(this);
    }

    @Override
    public void loadSections(String id, String type) {
        model.loadSections(id, type);
    }

    @Override
    public void showMessage(int status, String message) {
        // Status 0 shows the no-network state through showFailure, 1 the error state and 2 the
        // empty state; any other value is ignored. The model only ever sends 1 or 2.
        switch (status) {
            case 0:
                view.showFailure(message);
                break;
            case 1:
                view.showError(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSections(List<SectionBean> sections) {
        view.showSections(sections);
    }
}
