/*
 * Relays between view and model. It builds its own model with itself as the callback, forwards
 * getHomeData to it, and passes the model's bean or error message straight to the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicHomeBean;

public class ClassicHomePresenter implements ClassicHomeContract.ClassicHomePresenter {

    private ClassicHomeContract.ClassicHomeView view;
    private ClassicHomeModel model;

    public ClassicHomePresenter(ClassicHomeContract.ClassicHomeView view) {
        this.view = view;
        this.model = new ClassicHomeModel(this);
    }

    @Override
    public void getHomeData() {
        model.getHomeData();
    }

    @Override
    public void showHomeData(ClassicHomeBean bean) {
        view.showHomeData(bean);
    }

    @Override
    public void showError(String errorInfo) {
        view.showError(errorInfo);
    }
}
