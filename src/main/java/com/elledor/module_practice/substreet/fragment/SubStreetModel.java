/*
 * Requests one page of the list for an instId and type and reports the result to
 * SubStreetPresenter. Type "3" uses a different endpoint, other types use the street list
 * endpoint, and every request also sends the site id from CommonUtils. Each outcome tells the
 * presenter whether it belongs to a page after the first.
 */
package com.elledor.module_practice.substreet.fragment;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class SubStreetModel implements SubStreetContract.SubStreetModel {
    private SubStreetPresenter presenter;

    public SubStreetModel(SubStreetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String instId, String type, String page) {
        String url = "";
        // type must be non-null, because equals is called on it.
        if (type.equals("3")){
            url = PracticeUrl.PRACTICE_GET_INS_VOL_LIST;
        }else {
            url = PracticeUrl.PRACTICE_GET_STREET_LIST;
        }
        // any page after the first is a load-more request
        EasyHttp.get(url)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("instId", instId)
                .params("type", type)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            // Code 202 means no content. Both error branches and an empty success
                            // end in showError, so the view can tell an empty page from a failed
                            // one only by the message text.
                            presenter.showError("暂无任何内容！", !page.equals("1") ? true : false);
                        } else {
                            presenter.showError("获取详情失败，请重新尝试！", !page.equals("1") ? true : false);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> list) {
                        // A null or empty list gets the same no-content message as code 202. For
                        // example, page "3" returning an empty list calls showError with the flag
                        // true.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1") ? true : false);
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1") ? true : false);
                        }
                    }
                });
    }
}
