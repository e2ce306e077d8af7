/*
 * Requests one page of a user's short videos over HTTP GET and turns each outcome into a presenter
 * call. Type 4 uses a separate URL, and phone and page go as query parameters. Every result is
 * tagged with whether the page was not "1", which the fragment uses to tell a first load from a
 * load-more.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user.fragment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoUserModel implements ShortVideoUserContract.ShortVideoUserModel {
    private ShortVideoUserPresenter presenter;

    public ShortVideoUserModel(ShortVideoUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVideos(String phone,String page,int type) {
        // 加载数据。
        GetRequest request = EasyHttp.get(type == 4 ? VideoUrl.USER_VIDEO_LIST_TYPE4 : VideoUrl.USER_VIDEO_LIST)
                .params("phone",phone)
                .params("page",page);
        request.execute(new SimpleCallBack<List<ShortVideoBean>>() {
            @Override
            public void onError(ApiException e) {
                // 显示错误。
                if (e.getCode() == 202){
                    presenter.showError("暂无任何内容！",!page.equals("1"));
                }else{
                    presenter.showError("请求出错，请重新获取！",!page.equals("1"));
                }
            }

            @Override
            public void onSuccess(List<ShortVideoBean> videoBeans) {
                // A null or empty list on a later page also counts as an error, so the fragment
                // only stops the load-more spinner.
                if (videoBeans != null && videoBeans.size() > 0){
                    // 显示加载数据。
                    presenter.showVideos(videoBeans,!page.equals("1"));
                }else{
                    presenter.showError("暂无任何内容！",!page.equals("1"));
                }
            }
        });
    }
}
