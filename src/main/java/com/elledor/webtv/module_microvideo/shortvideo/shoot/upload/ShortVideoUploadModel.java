/*
 * Makes the two network calls of publishing: it fetches an upload token for the current site and
 * posts the finished work's details. Both calls are asynchronous and report back through the
 * presenter, which receives fixed user-facing messages instead of error details.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ShortVideoUploadModel implements ShortVideoUploadContract.ShortVideoUploadModel {

    private ShortVideoUploadPresenter presenter;

    public ShortVideoUploadModel(ShortVideoUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestUpToken(boolean submit) {
        // The callback captures the submit flag and hands it back unchanged, so the view can tell
        // a token fetched for publishing from other token requests.
        EasyHttp.get(VideoUrl.UP_TOKEN)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showUpTokenError(submit);
                    }

                    @Override
                    public void onSuccess(UpTokenBean upToken) {
                        presenter.showUpToken(upToken, submit);
                    }
                });
    }

    @Override
    public void submitVideo(String content, String videoUrl, String coverUrl, String userId, String tagId, String actId) {
        // The server parameter names differ from the Java arguments: content is sent as title,
        // coverUrl as logo and userId as username.
        EasyHttp.post(VideoUrl.ADD)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("title", content)
                .params("videoUrl", videoUrl)
                .params("logo", coverUrl)
                .params("username", userId)
                .params("tagId", tagId)
                .params("actId", actId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("发布失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The response body is ignored; any success yields the same fixed message.
                        presenter.showSuccess("发布成功！");
                    }
                });
    }
}
