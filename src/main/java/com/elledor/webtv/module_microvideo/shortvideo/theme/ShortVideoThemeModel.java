/*
 * Fetches the theme list for an actId over HTTP and turns every outcome into exactly one presenter
 * call. An error with code 202 and a successful but null or empty list both become the same 暂无
 * message, which the views show with the empty image. Any other error becomes a generic
 * request-failure message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoThemeModel implements ShortVideoThemeContract.ShortVideoThemeModel {

    private ShortVideoThemePresenter presenter;

    public ShortVideoThemeModel(ShortVideoThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadThemes(String actId) {
        EasyHttp.get(VideoUrl.THEME_LIST)
                .params("actId", actId)
                .execute(new SimpleCallBack<List<ShortVideoThemeBean>>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 202) {
                    presenter.showError("暂无任何内容，请稍后再试！");
                }else{
                    presenter.showError("请求失败，请重新获取！");
                }
            }

            @Override
            public void onSuccess(List<ShortVideoThemeBean> list) {
                // An empty list is treated like a failure, so the view shows the mask instead of
                // an empty list.
                if (list != null && list.size() > 0)
                    presenter.showThemes(list);
                else
                    presenter.showError("暂无任何内容，请稍后再试！");
            }
        });
    }
}
