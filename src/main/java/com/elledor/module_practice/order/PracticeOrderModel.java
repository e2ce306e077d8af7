/*
 * Talks to the server for the order screen and reports every outcome back through the presenter.
 * There are three flows: loading the types for an institution, submitting a new order, and
 * requesting an upload token. Each flow builds one EasyHttp request and hands the result or error
 * to a matching presenter callback. Nothing is cached between calls, so each call issues a fresh
 * request.
 */
package com.elledor.module_practice.order;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeOrderModel implements PracticeOrderContract.PracticeOrderModel {
    /**
     * Callback target for every response. It is set once and comes from the presenter that
     * constructs this model.
     */
    private PracticeOrderPresenter presenter;

    public PracticeOrderModel(PracticeOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fetchOrderDetail(String insId) {
        EasyHttp
                .get(PracticeUrl.PRACTICE_ORDER_OPT)
                .params("instId", insId)
                .params("siteId","" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<PracticeOrderListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An API error code of 202 gets the "no types yet" message. Every other
                        // failure gets the generic "try again later" text.
                        if (e.getCode() == 202){
                            presenter.showLoadError("暂无任何类型！");
                        }else {
                            presenter.showLoadError("获取类型出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeOrderListBean bean) {
                        presenter.showOrderDetail(bean);
                    }
                });
    }

    @Override
    public void postOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String images, String phone) {
        EasyHttp
                .post(PracticeUrl.PRACTICE_ORDER_ADD)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("volId", volId)
                .params("insId", insId)
                .params("address", address)
                .params("detail", detail)
                .params("name", name)
                .params("creator", creator)
                .params("type", type)
                .params("imgs", images)
                .params("phone", phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onSubmitFailed("上传失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String result) {
                        ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                        if (apiResult.getCode() == 200){
                            presenter.onSubmitSuccess("上传成功，等待审核！");
                        }else {
                            presenter.onSubmitFailed("上传出错，请稍后再试！");
                        }

                    }
                });
    }

    @Override
    public void fetchUpToken(boolean isVideo) {
        // Built with 17 digits, from year down to milliseconds. It is created on each call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);
        // The same timestamp wrapped in fixed text. It is the DESede key used to encrypt the body,
        // and the request is also given it as its cipher key.
        String noncestr = "Z5" + dateStr + "I2863";

        // Builds a form-style plain text before encryption. For example, site id 12 gives
        // "siteId=12&method=getUpToken&type=3". The type stays the same whatever isVideo is.
        StringBuilder params = new StringBuilder();
        params.append("siteId=");
        params.append(CommonUtils.getInstance().getSiteId());
        params.append("&");
        params.append("method=");
        params.append("getUpToken");
        params.append("&");
        params.append("type=");
        params.append("3");

        String requestBody = DESedeUtil.encrypt(noncestr, params.toString());

        EasyHttp
                .post( CommonUtils.getInstance().getApiUrl() + "?timestamp=" + dateStr)
                .body(requestBody)
                .encrypted(true)
                .cipherKey(noncestr)
                .execute(new SimpleCallBack<UpTokenBean>() {

            @Override
            public void onError(ApiException e) {
                // isVideo is passed back unchanged so the view can tell which upload the result
                // belongs to.
                presenter.onUploadFailed(isVideo);
            }

            @Override
            public void onSuccess(UpTokenBean upTokenBean) {
                presenter.onUpTokenReceived(upTokenBean, isVideo);
            }
        });
    }
}
