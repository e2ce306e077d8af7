/*
 * Issues the program screen's network requests and turns their outcomes into presenter calls.
 * loadPlayUrl resolves a playback address for a stream and time window. loadProgramDetail fetches
 * program detail with an encrypted body keyed by the current time. reportView and loadProgramList
 * send requests whose responses are not passed on.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramBean;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveNormalModel implements LiveNormalContract.LiveNormalModel {
    private LiveNormalPresenter presenter;

    public LiveNormalModel(LiveNormalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPlayUrl(String streamName, String startTime, String endTime) {
        EasyHttp.get(LiveUrl.mediaPlaybackUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("streamName", streamName)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showErrorMessage("网络异常，获取失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The callback delivers a string, so it is parsed again as an ApiResult to
                        // read its code and data.
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        // A non-OK code and an OK code with missing or empty data both end in the
                        // same program-list error; only a network failure gets the network
                        // message.
                        if (result.getCode() == ApiResult.CODE_OK) {
                            if(result.getData() == null || StringUtils.isEmpty(result.getData().toString())){
                                presenter.showErrorMessage("节目单错误，播放失败！");
                            }else{
                                // data goes through toString, so whatever object Gson built for it
                                // becomes the URL handed to the view.
                                presenter.playVideo(result.getData().toString());
                            }
                        } else {
                            presenter.showErrorMessage("节目单错误，播放失败！");
                        }
                    }
                });
    }

    @Override
    public void reportView(String proId) {
        // Both callbacks are empty, so neither outcome reaches the presenter or view.
        EasyHttp.get(LiveUrl.mediaClickUrl)
                .params("proId", proId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    @Override
    public void loadProgramDetail(String proId) {

        // The pattern yields a 17-digit string (4 for the year, 2 each for month, day, hour,
        // minute and second, 3 for milliseconds), used both as the query timestamp and inside the
        // key.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String format = simpleDateFormat.format(new Date());
        String timestamp = format;
        // The key wraps that same timestamp in fixed characters, so it changes on every call and
        // matches the timestamp sent in the URL.
        String accessSecret = "XX" + format + "XXXXX";
        String data = "proId=" + proId;
        // Only the proId pair is encrypted, and the resulting text is sent as the raw request body
        // through upString; the same key is also given to the request along with encrypt(true).
        data = DESedeUtil.encrypt(accessSecret, data);
        EasyHttp.post(LiveUrl.mediaDetailsEncryptUrl + "?timestamp=" + timestamp)
                .upString(data)
                .encrypt(true)
                .secretKey(accessSecret)
                .execute(new SimpleCallBack<ProgramDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is treated as an empty result (no program); any other
                        // failure, network ones included, is reported as a parse error.
                        if (e.getCode() == 202) {
                            presenter.dispatchResult(1, "暂无节目！");
                        } else {
                            presenter.dispatchResult(2, "解析异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(ProgramDetailBean bean) {
                        // A response with no program object is shown as no program rather than
                        // passed to the view.
                        if(bean == null || bean.getProgram() == null){
                            presenter.dispatchResult(1, "暂无节目！");
                        }else{
                            presenter.showProgramDetail(bean);
                        }
                    }
                });
    }

    @Override
    public void loadProgramList(String proId) {
        EasyHttp.get(LiveUrl.mediaListAltUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("proId", proId)
                .execute(new SimpleCallBack<List<ProgramBean>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<ProgramBean> programBeans) {

                    }
                });
    }
}
