/*
 * Fetches one page of a street ranking over HTTP and reports the outcome to the presenter, which
 * passes it on to its view. The integer type picks which of three ranking endpoints is called. The
 * page string decides how the result is treated: every callback passes "page is not 1" as the more
 * flag, so page 1 is handled as a first load and any other page as an appended one.
 */
package com.elledor.module_practice.rank.street;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeStreetRankModel implements PracticeStreetRankContract.PracticeStreetRankModel {

    private PracticeStreetRankPresenter presenter;

    public PracticeStreetRankModel(PracticeStreetRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String instId, String page, int type) {
        // Types 1, 2 and 3 map to PRACTICE_GET_STREET_LIST_BY_ACTTIME, _BY_ACTNUMS and _BY_SCORE,
        // in that order.
        String url = "";
        switch (type) {
            case 1:
                url = PracticeUrl.PRACTICE_GET_STREET_LIST_BY_ACTTIME;
                break;
            case 2:
                url = PracticeUrl.PRACTICE_GET_STREET_LIST_BY_ACTNUMS;
                break;
            case 3:
                url = PracticeUrl.PRACTICE_GET_STREET_LIST_BY_SCORE;
                break;
            default:
                break;
        }
        EasyHttp.get(url)
                .params("instId", instId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same "暂无" text as an empty successful result, and any
                        // other error code gets the generic failure text, so the view sees two
                        // kinds of message.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何实践单位！", !page.equals("1"));
                        } else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> practiceList) {
                        // A null or empty list goes through showMessage instead, so showList only
                        // ever receives at least one item.
                        if (practiceList != null && practiceList.size() > 0) {
                            presenter.showList(practiceList, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何实践单位！", !page.equals("1"));
                        }
                    }
                });
    }
}
