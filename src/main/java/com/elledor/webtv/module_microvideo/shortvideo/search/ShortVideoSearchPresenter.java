/*
 * Connects the search activity to its model: request calls go to a model created in the
 * constructor, and results coming back from the model go to the activity.
 */
package com.elledor.webtv.module_microvideo.shortvideo.search;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoSearchBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoSearchPresenter implements ShortVideoSearchContract.ShortVideoSearchPresenter{

    /**
     * Holds the concrete activity rather than the contract's view interface, so this presenter
     * works only with that screen.
     */
    private ShortVideoSearchActivity activity;
    private ShortVideoSearchModel model;

    public ShortVideoSearchPresenter(ShortVideoSearchActivity activity) {
        this.activity = activity;
        // Passing this lets the model's asynchronous callbacks report back through the show
        // methods below.
        this.model = new ShortVideoSearchModel(this);
    }

    @Override
    public void showSearchResult(ShortVideoSearchBean shortVideoSearchBean) {
        activity.showSearchResult(shortVideoSearchBean);
    }

    @Override
    public void showError(String error) {
        activity.showError(error);
    }

    @Override
    public void loadThemes(String themeActId) {
        model.loadThemes(themeActId);
    }

    @Override
    public void searchVideos(String searchActId, String searchKey,String searchType) {
        model.searchVideos(searchActId,searchKey,searchType);
    }

    @Override
    public void showEmpty(String empty) {
        activity.showEmpty(empty);
    }

    @Override
    public void showThemes(List<ShortVideoThemeBean> themeBeans) {
        activity.showThemes(themeBeans);
    }
}
