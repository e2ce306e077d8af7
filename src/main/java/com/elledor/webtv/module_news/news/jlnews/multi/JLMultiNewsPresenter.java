/*
 * Relays between the city-tab view and its JLMultiNewsModel. loadCities goes down to the model,
 * and the model's result goes back to the view without change.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import com.elledor.webtv.commonlib.entity.news.JLCityBean;

import java.util.List;

public class JLMultiNewsPresenter implements JLMultiNewsContract.JLMultiNewsPresenter {

    private JLMultiNewsContract.JLMultiNewsView view;
    private JLMultiNewsModel model;

    public JLMultiNewsPresenter(JLMultiNewsContract.JLMultiNewsView view) {
        this.view = view;
        // The model is created with this presenter so its callbacks can reach showCities and
        // showError.
        this.model = new JLMultiNewsModel(this);
    }


    @Override
    public void showError() {
        view.showError();
    }

    @Override
    public void loadCities() {
        model.loadCities();
    }

    @Override
    public void showCities(List<JLCityBean> dataBeans) {
        view.showCities(dataBeans);
    }
}
