/*
 * Sends the detail screen's three network requests for the current user: load a post, follow it,
 * and cancel the follow. Each result goes to the presenter through an asynchronous callback. The
 * detail request lets the callback parse the reply as a post. Follow and cancel receive the raw
 * reply text and check its status code themselves.
 */
package com.elledor.webtv.module_broke.scoop.detail;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.common.BrokeUrl;

public class ScoopDetailModel implements ScoopDetailContract.ScoopDetailModel {
  private ScoopDetailPresenter presenter;


  public ScoopDetailModel(ScoopDetailPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void loadDetail(String brokeId) {
    String username = CommonUtils.getInstance().getUsername();
    EasyHttp.get(BrokeUrl.BROKE_DETAIL_URL)
        .params("siteId", CommonUtils.getInstance().getSiteId() + "")
        .params("brokeId", brokeId)
        .params("userName", username)
        .execute(new SimpleCallBack<ScoopListBean>() {
          @Override
          public void onError(ApiException e) {
            // Every error, whatever its code, becomes code 1, which the presenter turns into
            // showDetailError.
            presenter.dispatchResult(1, "解析出错，加载失败！");
          }

          @Override
          public void onSuccess(ScoopListBean scoopListBean) {
            // The parsed post is passed on unchanged.
            presenter.showDetail(scoopListBean);
          }
        });

  }

  @Override
  public void attend(String brokeId) {
    String username = CommonUtils.getInstance().getUsername();
    // Unlike the detail request, follow and cancel send no site id.
    EasyHttp.get(BrokeUrl.ATTENTION_ADD_URL)
        .params("userName", username)
        .params("borkeId", brokeId)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onSuccess(String s) {
            // The raw text is parsed here only to read its status code. Code 200 counts as
            // success; any other code shows a follow error.
            Gson gson = new Gson();
            ApiResult apiResult = gson.fromJson(s, ApiResult.class);
            int code = apiResult.getCode();
            if (code == 200) {
              presenter.onFollowSuccess();
            } else {
              presenter.showFollowError("解析异常，关注失败！");
            }
          }

          @Override
          public void onError(ApiException e) {
            // A failed request uses a different message from a non-200 reply, so the two failure
            // kinds stay apart.
            presenter.showFollowError("网络异常，关注失败！");
          }
        });
  }

  @Override
  public void cancelAttention(String brokeId) {
    String username = CommonUtils.getInstance().getUsername();
    EasyHttp.get(BrokeUrl.ATTENTION_UNSUBSCRIBE_URL)
        .params("userName", username)
        .params("borkeId", brokeId)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onSuccess(String s) {
            Gson gson = new Gson();
            // This is the same check as for following: only code 200 confirms the cancel.
            ApiResult apiResult = gson.fromJson(s, ApiResult.class);
            int code = apiResult.getCode();
            if (code == 200) {
              presenter.onCancelSuccess();
            } else {
              presenter.showCancelError("解析异常，取消失败！");
            }
          }

          @Override
          public void onError(ApiException e) {
            // A failed request uses its own message, separate from the non-200 case.
            presenter.showCancelError("网络异常，取消失败！");
          }
        });
  }


}
