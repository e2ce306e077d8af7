/*
 * Declares the theme list roles. The view calls the presenter's loadThemes, which reaches the
 * model, and the model answers through the presenter's showThemes or showError, which forward to
 * the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public interface ShortVideoThemeContract {
    interface ShortVideoThemePresenter{
        void showError(String msg);
        void loadThemes(String actId);
        void showThemes(List<ShortVideoThemeBean> list);
    }

    interface ShortVideoThemeModel{
        void loadThemes(String actId);
    }

    interface ShortVideoThemeView{
        void showError(String msg);
        void showThemes(List<ShortVideoThemeBean> list);
    }
}
