/*
 * Fetches a volunteer's score bill for one year and month with an HTTP GET and reports the outcome
 * to the presenter it was built with. The presenter receives either a non-empty list or an error
 * message. A server code of 202 and an empty or null list both map to the same no-records message,
 * so the view cannot tell those two cases apart.
 */
package com.elledor.module_practice.score.mine.bill;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreBillBean;

import java.util.List;

public class PracticeScoreBillModel implements PracticeScoreBillContract.PracticeScoreBillModel{

    private PracticeScoreBillPresenter presenter;

    public PracticeScoreBillModel(PracticeScoreBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadBills(String volId, String year, String month) {
        EasyHttp.get(PracticeUrl.PRACTICE_SCORE_LIST)
                .params("volId", volId)
                .params("year", year)
                .params("month", month)
                .execute(new SimpleCallBack<List<PracticeScoreBillBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as an empty result rather than a failure; every
                        // other error code gets the generic retry message.
                        if(e.getCode() == 202){
                            presenter.showError("暂无任何记录！");
                        }else{
                            presenter.showError("请求出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeScoreBillBean> result) {
                        // A null or empty list is never passed to showBills.
                        if(result != null && result.size() > 0){
                            presenter.showBills(result);
                        }else{
                            presenter.showError("暂无任何记录！");
                        }
                    }
                });
    }
}
