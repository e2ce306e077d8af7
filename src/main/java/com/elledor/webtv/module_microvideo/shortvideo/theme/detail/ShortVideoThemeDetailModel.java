/*
 * Fetches a theme's details, or one page of videos for a theme or an activity, over HTTP. It hands
 * each outcome, a result or an error message, to the presenter given at construction. Results
 * arrive later through callbacks.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoThemeDetailModel implements ShortVideoThemeDetailContract.ShortVideoThemeDetailModel {

  private ShortVideoThemeDetailPresenter presenter;

  public ShortVideoThemeDetailModel(ShortVideoThemeDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void loadVideos(String id, final String page, boolean isActivity) {
    String url;
    Map<String, String> params = new HashMap<>();
    // The same id goes under actId for an activity or under tagId for a theme, each with its own
    // list endpoint.
    if (isActivity) {
      url = VideoUrl.ACTIVITY_VIDEO_LIST;
      params.put("actId", id);
    } else {
      url = VideoUrl.THEME_VIDEO_LIST;
      params.put("tagId", id);
    }
    // page must be non-null, because the callbacks compare it with "1". The result is true for any
    // other page, such as "3", and tells the view whether to append after a load-more or replace
    // the list.
    params.put("page", page);
    EasyHttp.get(url)
        .params(params)
        .execute(new SimpleCallBack<List<ShortVideoBean>>() {

          @Override
          public void onError(ApiException e) {
            // Code 202 gets the same message as an empty successful list. The fragment finds the
            // text 暂无 in that message and shows an empty-content image instead of an error image.
            if (e.getCode() == 202) {
              presenter.showListError("暂无任何内容！", !(page.equals("1")));
            } else {
              presenter.showListError("请求出错，请重新获取！", !(page.equals("1")));
            }
          }

          @Override
          public void onSuccess(List<ShortVideoBean> response) {
            // A null or empty list is reported as an error, so a load-more past the last page ends
            // in showListError.
            if (response != null && response.size() > 0) {
              presenter.showVideos(response, !(page.equals("1")));
            } else {
              presenter.showListError("暂无任何内容！", !(page.equals("1")));
            }
          }
        });
  }

  @Override
  public void loadTheme(String tagId) {
    EasyHttp.get(VideoUrl.THEME_DETAIL)
        .param("tagId", tagId)
        .execute(new SimpleCallBack<ShortVideoThemeBean>() {

          @Override
          public void onError(ApiException e) {
            if (e.getCode() == 202) {
              presenter.showError("暂无任何内容，请稍后再试！");
            } else {
              presenter.showError("请求失败，请重新获取！");
            }
          }

          @Override
          public void onSuccess(ShortVideoThemeBean response) {
            if (response != null) {
              presenter.showTheme(response);
            } else {
              presenter.showError("暂无任何内容，请稍后再试！");
            }
          }
        });
  }
}
