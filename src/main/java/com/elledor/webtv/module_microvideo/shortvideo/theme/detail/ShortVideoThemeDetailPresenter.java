/*
 * Relays between the view and a model it creates for itself. Load requests go down to the model
 * unchanged, and each model result goes straight back to the view with its arguments intact. The
 * model receives this presenter in its constructor, so results always return through the same
 * instance that started the request.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoThemeDetailPresenter implements ShortVideoThemeDetailContract.ShortVideoThemeDetailPresenter {

  private ShortVideoThemeDetailContract.ShortVideoThemeDetailView view;

  private ShortVideoThemeDetailModel model;

  public ShortVideoThemeDetailPresenter(ShortVideoThemeDetailContract.ShortVideoThemeDetailView view) {
    this.view = view;
    model = new ShortVideoThemeDetailModel(this);
  }
  @Override
  public void showVideos(List<ShortVideoBean> data, boolean refresh) {
    view.showVideos(data,refresh);
  }

  @Override
  public void loadVideos(String id, String page, boolean isActivity) {
    model.loadVideos(id,page,isActivity);
  }

  @Override
  public void loadTheme(String tagId) {
    model.loadTheme(tagId);
  }

  @Override
  public void showTheme(ShortVideoThemeBean theme) {
    view.showTheme(theme);
  }

  @Override
  public void showError(String msg) {
    view.showError(msg);
  }

  @Override
  public void showListError(String msg, boolean refresh) {
    view.showListError(msg,refresh);

  }
}
