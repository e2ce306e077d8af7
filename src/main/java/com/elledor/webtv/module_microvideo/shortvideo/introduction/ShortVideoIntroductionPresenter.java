/*
 * Relays calls between the view and the model in both directions: loadIntroduction goes down to
 * the model, and the model's showIntroduction and showError results go straight back to the view.
 * The constructor builds its own model and hands it this presenter, so each presenter is paired
 * with its own model.
 */
package com.elledor.webtv.module_microvideo.shortvideo.introduction;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoIntroductionBean;

public class ShortVideoIntroductionPresenter implements ShortVideoIntroductionContract.ShortVideoIntroductionPresenter {

    private ShortVideoIntroductionContract.ShortVideoIntroductionView view;
    private ShortVideoIntroductionModel model;

    public ShortVideoIntroductionPresenter(ShortVideoIntroductionContract.ShortVideoIntroductionView view) {
        this.view = view;
        model = new ShortVideoIntroductionModel(this);
    }

    @Override
    public void showIntroduction(ShortVideoIntroductionBean shortVideoIntroductionBean) {
        view.showIntroduction(shortVideoIntroductionBean);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }

    @Override
    public void loadIntroduction(String actId) {
        model.loadIntroduction(actId);
    }
}
