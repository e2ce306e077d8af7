/*
 * Fetches a short-video user's profile by phone with an HTTP GET and reports the outcome to the
 * presenter that owns it. The call is asynchronous: loadUserInfo returns at once, and a callback
 * later passes back either the parsed bean or a fixed failure message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoUserBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ShortVideoUserCenterModel implements ShortVideoUserCenterContract.ShortVideoUserCenterModel {
    private ShortVideoUserCenterPresenter presenter;

    public ShortVideoUserCenterModel(ShortVideoUserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadUserInfo(String phone) {
        // 加载数据。
        GetRequest request = EasyHttp.get(VideoUrl.SHORT_VIDEO_USER_INFO)
                .params("phone",phone);
        request.execute(new SimpleCallBack<ShortVideoUserBean>() {
            @Override
            public void onError(ApiException e) {

                // 显示错误。
                presenter.showMessage("获取失败，点击头像重新获取！");
            }

            @Override
            public void onSuccess(ShortVideoUserBean bean) {

                // 显示用户信息。
                presenter.showUserInfo(bean);
            }
        });
    }
}
