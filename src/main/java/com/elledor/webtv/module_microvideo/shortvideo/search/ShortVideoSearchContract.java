/*
 * Declares the three roles of the search screen. The model issues the theme and search requests,
 * and the view displays the outcomes. The presenter sits between them, taking the same two
 * requests from the view and the four display calls from the model, which it passes on to the
 * view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.search;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoSearchBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public interface ShortVideoSearchContract {
    interface ShortVideoSearchModel{
        void loadThemes(String themeActId);
        void searchVideos(String searchActId, String searchKey,String searchType);
    }

    interface ShortVideoSearchPresenter{
        void showSearchResult(ShortVideoSearchBean shortVideoSearchBean);
        void showError(String error);
        void loadThemes(String themeActId);
        void searchVideos(String searchActId, String searchKey,String searchType);
        void showEmpty(String empty);
        void showThemes(List<ShortVideoThemeBean> themeBeans);
    }

    interface ShortVideoSearchView {
        void showSearchResult(ShortVideoSearchBean shortVideoSearchBean);
        void showError(String error);
        void showEmpty(String empty);
        void showThemes(List<ShortVideoThemeBean> themeBeans);
    }
}
