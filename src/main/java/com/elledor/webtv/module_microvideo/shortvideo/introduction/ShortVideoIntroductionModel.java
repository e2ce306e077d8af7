/*
 * Fetches the introduction of one short-video activity over HTTP and reports the outcome to the
 * presenter it was built with. loadIntroduction sends actId and the site id as query parameters.
 * Each branch of the asynchronous callback ends in one presenter call: showIntroduction with the
 * bean, or showError with a message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.introduction;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoIntroductionBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ShortVideoIntroductionModel implements ShortVideoIntroductionContract.ShortVideoIntroductionModel {

    private ShortVideoIntroductionPresenter presenter;

    public ShortVideoIntroductionModel(ShortVideoIntroductionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadIntroduction(String actId) {
        EasyHttp.get(VideoUrl.SHORT_VIDEO_INTRODUCTION)
                .params("actId", actId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<ShortVideoIntroductionBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 gets the same "no content yet" message as a null success
                        // body; any other code gets the "request failed, please retry" message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容，请稍后再试！");
                        } else {
                            presenter.showError("请求失败，请重新获取！");
                        }
                    }

                    @Override
                    public void onSuccess(ShortVideoIntroductionBean shortVideoIntroductionBean) {
                        // A successful response with no body is treated like an empty result, not
                        // as a failure.
                        if (shortVideoIntroductionBean != null) {
                            presenter.showIntroduction(shortVideoIntroductionBean);
                        } else {
                            presenter.showError("暂无任何内容，请稍后再试！");
                        }
                    }
                });
    }
}
