/*
 * Connects a theme view to its own model. The constructor builds a ShortVideoThemeModel with this
 * presenter as its callback, loadThemes goes to the model, and the model's results are passed
 * straight to the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoThemePresenter implements ShortVideoThemeContract.ShortVideoThemePresenter {
    private ShortVideoThemeContract.ShortVideoThemeView view;
    private ShortVideoThemeModel model;

    public ShortVideoThemePresenter(ShortVideoThemeContract.ShortVideoThemeView view) {
        this.view = view;
        this.model = new ShortVideoThemeModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadThemes(String actId) {
        model.loadThemes(actId);
    }

    @Override
    public void showThemes(List<ShortVideoThemeBean> list) {
        view.showThemes(list);
    }
}
