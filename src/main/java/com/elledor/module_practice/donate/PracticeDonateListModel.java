/*
 * Fetches one page of donation points for the current site and reports the outcome to the
 * presenter. Every outcome goes to either showList or showError, with isLoadMore true whenever the
 * page string is anything other than "1".
 */
package com.elledor.module_practice.donate;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeDonateBean;

import java.util.List;

public class PracticeDonateListModel implements PracticeDonateListContract.PracticeDonateListModel{
    private PracticeDonateListPresenter presenter;
    public PracticeDonateListModel(PracticeDonateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestList(String pageNumber) {
        // siteId is read from the shared CommonUtils instance at request time. pageNumber must be
        // non-null, because each callback compares it with equals.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_DONATE_LIST)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("page", pageNumber)
                .execute(new SimpleCallBack<List<PracticeDonateBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as an empty result and uses the same 暂无 message as
                        // an empty success, so the view shows its empty state instead of a
                        // failure.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何捐赠点！", !pageNumber.equals("1"));
                        } else {
                            presenter.showError("获取列表失败，请重新尝试！", !pageNumber.equals("1"));
                        }
                    }
                    @Override
                    public void onSuccess(List<PracticeDonateBean> donates) {
                        // A null or empty list is reported as an error, so showList is only called
                        // with at least one item.
                        if (donates != null && donates.size() > 0) {
                            presenter.showList(donates, !pageNumber.equals("1"));
                        } else {
                            presenter.showError("暂无任何捐赠点！", !pageNumber.equals("1"));
                        }
                    }
                });
    }
}
