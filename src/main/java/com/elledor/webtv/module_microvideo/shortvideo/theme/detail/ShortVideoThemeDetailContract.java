/*
 * Defines the three roles of the theme-detail screen. The model fetches a theme or a page of its
 * videos, the presenter starts those loads and relays their results, and the view renders them.
 * Pages travel as decimal strings, and the refresh flag is true for any page after the first.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public interface ShortVideoThemeDetailContract {
  interface ShortVideoThemeDetailModel {
    void loadVideos(String id,String page,boolean isActivity);

    void loadTheme(String tagId);
  }
  interface  ShortVideoThemeDetailPresenter{

    void showVideos(List<ShortVideoBean> data, boolean refresh);

    void loadVideos(String id,String page,boolean isActivity);

    void loadTheme(String tagId);

    void showTheme(ShortVideoThemeBean theme);

    void showError(String msg);

    void showListError(String msg, boolean refresh);
  }
  interface ShortVideoThemeDetailView{
    void showVideos(List<ShortVideoBean> data, boolean refresh);

    void showTheme(ShortVideoThemeBean theme);

    void showError(String msg);

    void showListError(String msg, boolean refresh);
  }

}
