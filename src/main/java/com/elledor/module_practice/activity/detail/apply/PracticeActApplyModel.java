/*
 * Performs the screen's three network calls and reports each outcome to the presenter: listing the
 * volunteer's activities, getting an upload token through an encrypted service request, and
 * posting the application. Every call is asynchronous, and results come back only through
 * presenter callbacks. The view shows their message strings as they are.
 */
package com.elledor.module_practice.activity.detail.apply;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PracticeActApplyModel implements PracticeActApplyContract.PracticeActApplyModel {
    private PracticeActApplyPresenter presenter;

    public PracticeActApplyModel(PracticeActApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadActivities(String volId) {
        // Lists activities for the given volunteer id.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_NOTCHECK_LIST)
                .params("volId", volId)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 and a null or empty success list both send the same
                        // "nothing available" message. The view recognises it by substring and
                        // shows the empty-content image.
                        if (e.getCode() == 202) {
                            presenter.showLoadError("暂无未上传资料申请积分的志愿者服务项目！");
                        } else {
                            presenter.showLoadError("获取出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> list) {
                        if (list != null && list.size() > 0) {
                            presenter.showActivities(list);
                        } else {
                            presenter.showLoadError("暂无未上传资料申请积分的志愿者服务项目！");
                        }
                    }
                });
    }

    @Override
    public void requestUpToken(boolean needSubmit) {
        // The timestamp pattern gives 17 digits, down to milliseconds.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // request key: prefix + timestamp + suffix
        String key = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        // The plain parameter string is DESede-encrypted with a key that embeds the timestamp.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3";
        String secuParams = DESedeUtil.encrypt(key, params);
        // The same timestamp goes into the query string, so the URL and the key come from one
        // value. The key is also handed to the HTTP client for this request.
        EasyHttp.post(CommonUtils.getInstance().getServiceUrl() + "?timestamp=" + timeStamp)
                .upString(secuParams)
                .encrypt(true)
                .secretKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onSuccess(UpTokenBean upTokenBean) {
                        // needSubmit is passed through unchanged so the view can decide whether to
                        // resume the submit.
                        presenter.onUpTokenLoaded(upTokenBean, needSubmit);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any error, whatever its code, is reported as an upload failure with the
                        // original needSubmit flag.
                        presenter.onUploadFailed(needSubmit);
                    }
                });
    }

    @Override
    public void submitApply(String volId, String title, String desc, String actId, String creator,String imgs) {
        // siteId is sent as a decimal string; the other values are passed through as given.
        EasyHttp.post(PracticeUrl.PRACTICE_CHECK_USER_INFORMATION)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("volId", volId)
                .params("title", title)
                .params("desc", desc)
                .params("actId", actId)
                .params("creator", creator)
                .params("imgs", imgs)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The body is read as a raw string and parsed into ApiResult. Only code
                        // 200 counts as success; any other code gives a submit-error message. A
                        // transport error gives a different message from onError below.
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onSubmitSuccess("提交成功，请耐心等待积分审核发放！");
                        } else {
                            presenter.showSubmitError("提交出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showSubmitError("提交失败，请稍后再试！");
                    }
                });
    }
}
