/*
 * Sends the play screen's four requests as EasyHttp GETs and passes each result to the presenter.
 * Successful calls go to replaceVideo, appendVideos, showShareCount or updateLikeState. Failures
 * become fixed message strings that go to onLoadError, onDetailFailed or showToast. Share and like
 * responses arrive as raw strings, and Gson parses them into ApiResult before the status code is
 * checked.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoPlayModel implements ShortVideoPlayContract.ShortVideoPlayModel {

    private ShortVideoPlayPresenter presenter;

    public ShortVideoPlayModel(ShortVideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVideoList(String actId, String page, int type) {
        String url = "";
        // Types 1 to 8 each map to their own list URL, 0 gives an empty URL, and any other value
        // falls back to the type-7 list.
        switch (type) {
            case 0:
                url = "";
                break;
            case 1:
                url = VideoUrl.TYPE1_LIST;
                break;
            case 2:
                url = VideoUrl.TYPE2_LIST;
                break;
            case 3:
                url = VideoUrl.TYPE3_LIST;
                break;
            case 4:
                url = VideoUrl.TYPE4_LIST;
                break;
            case 5:
                url = VideoUrl.TYPE5_LIST;
                break;
            case 6:
                url = VideoUrl.TYPE6_LIST;
                break;
            case 7:
                url = VideoUrl.TYPE7_LIST;
                break;
            case 8:
                url = VideoUrl.TYPE8_LIST;
                break;
            default:
                url = VideoUrl.TYPE7_LIST;
                break;
        }
        EasyHttp.get(url)
                .params("actId", actId)
                .params("tagId", actId)
                .params("phone", actId)
                .params("page", page)
                .execute(new SimpleCallBack<List<ShortVideoBean>>() {
                    @Override
                    public void onSuccess(List<ShortVideoBean> beans) {
                        // A null or empty list is reported as no more content, so the presenter's
                        // appendVideos only ever receives a non-empty batch.
                        if (beans != null && beans.size() > 0) {
                            presenter.appendVideos(beans);
                        } else {
                            presenter.onLoadError("暂无更多内容！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Status 202 is treated the same as an empty page; every other error gets
                        // a generic failure message.
                        if (e.getCode() == 202) {
                            presenter.onLoadError("暂无更多内容！");
                        } else {
                            presenter.onLoadError("获取失败！");
                        }
                    }
                });
    }

    @Override
    public void reportShare(String workId) {
        EasyHttp.get(VideoUrl.SHARE)
                .params("workId", workId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // The body is parsed into an untyped ApiResult, so the data is turned into
                        // text with toString before it is shown.
                        ApiResult<String> result = gson.fromJson(s, ApiResult.class);
                        // The share count is passed on only when the code is CODE_OK and data is
                        // present.
                        if (result.getCode() == ApiResult.CODE_OK && result.getData() != null) {
                            presenter.showShareCount(result.getData().toString());
                        } else {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void loadVideoDetail(String workId, String phone) {
        EasyHttp.get(VideoUrl.DETAIL)
                .params("workId", workId)
                .params("phone", phone)
                .execute(new SimpleCallBack<ShortVideoBean>() {
                    @Override
                    public void onSuccess(ShortVideoBean bean) {
                        // A null bean counts as a failure, so the activity still starts playback
                        // through onDetailFailed.
                        if (bean != null) {
                            presenter.replaceVideo(bean);
                        } else {
                            presenter.onDetailFailed("详情数据获取失败！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.onDetailFailed("详情数据获取失败！");
                    }
                });
    }

    @Override
    public void likeVideo(String workId, String phone) {
        EasyHttp.get(VideoUrl.LIKE)
                .params("workId", workId)
                .params("phone", phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult<String> result = gson.fromJson(s, ApiResult.class);
                        // A 205 code gets neither an icon update nor a toast; any code other than
                        // CODE_OK or 205 shows the failure toast.
                        if (result.getCode() == ApiResult.CODE_OK) {
                            presenter.updateLikeState();
                        } else if (result.getCode() == 205) {

                        } else {
                            presenter.showToast("点赞失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showToast("点赞失败，请稍后再试！");
                    }
                });
    }
}
