/*
 * Fetches paged lists of activity beans over HTTP GET and reports each outcome back to the
 * presenter passed to the constructor. One list is queried by phone and the other by volId. Both
 * requests handle the response the same way: a non-empty list goes to showActivities, and
 * everything else goes to showLoading with a message string. Each callback also passes a flag that
 * is false only when page equals "1", so page "1" gives false and page "2" gives true. This lets
 * the view tell a first load from a load-more.
 */
package com.elledor.module_practice.score.mine.act;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeScoreMyActivityModel implements PracticeScoreMyActivityContract.PracticeScoreMyActivityModel {

    /**
     * Receives every callback result from both requests; it is set once, by the constructor.
     */
    private PracticeScoreMyActivityPresenter presenter;

    public PracticeScoreMyActivityModel(PracticeScoreMyActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestActivityList(String phone, String page) {
        // The page string is sent as a query parameter and is also compared to "1" inside the
        // callbacks, so it must not be null.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_LIST_BY_ID_FOR_MASS)
                .params("phone", phone)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is shown with the same message as an empty result; any
                        // other code gets a separate request-error message.
                        if (e.getCode() == 202) {
                            presenter.showLoading("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showLoading("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> result) {
                        // A null list and a zero-size list both become the no-content message, so
                        // showActivities only ever gets at least one bean.
                        if (result != null && result.size() > 0) {
                            presenter.showActivities(result, !page.equals("1"));
                        } else {
                            presenter.showLoading("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void requestActivityDetail(String volId, String page) {
        // Uses a different endpoint, keyed by volId instead of phone, but its callback logic
        // matches requestActivityList.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_LIST_BY_ID)
                .params("volId", volId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showLoading("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showLoading("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> result) {
                        if (result != null && result.size() > 0) {
                            presenter.showActivities(result, !page.equals("1"));
                        } else {
                            presenter.showLoading("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
