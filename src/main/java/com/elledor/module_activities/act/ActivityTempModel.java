/*
 * Runs the three list requests for the presenter, each an EasyHttp GET paged by an actId parameter
 * that carries the fragment's cursor. Each first checks connectivity: with no network it reports
 * error type 1 and a fixed message without sending anything. A failed request reports error type 2
 * with the error_str resource, and a successful one hands the parsed list to presenter.updateList
 * unchanged. The full list is scoped by the site id, while the signed-up and collected lists are
 * scoped by the user's phone.
 */
package com.elledor.module_activities.act;

import com.elledor.module_activities.R;
import com.elledor.module_activities.app.ActivitiesApplication;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;

import java.util.List;

public class ActivityTempModel implements ActivityTempContract.ActivityTempModel {

    /**
     * Only callback target: the model never reaches the view, so every result and error goes
     * through showError or updateList.
     */
    private ActivityTempContract.ActivityTempPresenter presenter;

    public ActivityTempModel(ActivityTempContract.ActivityTempPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestActivities(int lastActivityId) {
        // Connectivity is checked through the application instance before any request is built.
        if (NetUtil.isNetworkConnected(ActivitiesApplication.getAppInstance())) {//网络已连接
            // actId is "0" for a first page, or else the id of the last row already shown.
            EasyHttp.get(ActUrl.actListBySiteUrl)
                    .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                    .params("actId", String.valueOf(lastActivityId))
                    .execute(new SimpleCallBack<List<ActivityListTempBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            // The error type passed to showError is ignored by the presenter; only
                            // the message reaches the view.
                            presenter.showError(2, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                        }

                        @Override
                        public void onSuccess(List<ActivityListTempBean> response) {
                            presenter.updateList(response);
                        }
                    });
        } else {
            // No request is sent; the fragment then shows an error page on a first page, or a
            // toast while paging.
            presenter.showError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void requestSignedUpActivities(int lastActivityId) {
        //请求结果回调到P层进行页面更新
        if (NetUtil.isNetworkConnected(ActivitiesApplication.getAppInstance())) {//网络已连接
            // The phone is sent as-is under "phone"; this list is keyed to the user, not to the
            // site.
            String phone = CommonUtils.getInstance().getPhone();

            EasyHttp.get(ActUrl.userListUrl)
                    .params("phone", phone)
                    .params("actId", String.valueOf(lastActivityId))
                    .execute(new SimpleCallBack<List<ActivityListTempBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showError(2, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                        }

                        @Override
                        public void onSuccess(List<ActivityListTempBean> response) {
                            presenter.updateList(response);
                        }
                    });
        } else {
            presenter.showError(1, "无网络连接，请检查您的网络...");
        }

    }

    @Override
    public void requestCollectedActivities(int lastActivityId) {
        //请求结果回调到P层进行页面更新
        if (NetUtil.isNetworkConnected(ActivitiesApplication.getAppInstance())) {//网络已连接
            String phone = CommonUtils.getInstance().getPhone();

            // Same flow as the signed-up list, only against the collection URL.
            EasyHttp.get(ActUrl.collectionListUrl)
                    .params("phone", phone)
                    .params("actId", String.valueOf(lastActivityId))
                    .execute(new SimpleCallBack<List<ActivityListTempBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showError(2, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                        }

                        @Override
                        public void onSuccess(List<ActivityListTempBean> response) {
                            presenter.updateList(response);
                        }
                    });
        } else {
            presenter.showError(1, "无网络连接，请检查您的网络...");
        }
    }
}
