/*
 * Sends the street search request and the paged street-list request over HTTP, and reports each
 * outcome to the presenter that created this model. Search results go to onDataLoaded. List pages
 * go to onPageLoaded, after requestList has picked an endpoint from the type value. Every error
 * and every empty result goes to onLoadFailed with a message. For list requests, the isMore flag
 * passed back is true whenever page is not "1", so the view can tell appending apart from
 * replacing.
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

import java.util.List;

public class SubStreetNewModel implements SubStreetNewContract.SubStreetNewModel {
    /**
     * Receives every callback from both requests; it is set once in the constructor and never
     * replaced.
     */
    private SubStreetNewPresenter presenter;

    public SubStreetNewModel(SubStreetNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSearch(String key, String type) {
        // The site id comes from the CommonUtils singleton and is turned into a string; key and
        // type are sent exactly as given.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_SEARCH_STREET)
                .params("key", key)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("type", type)
                .execute(new SimpleCallBack<PracticeSearchBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onLoadFailed("网络异常，搜索失败！", false);
                    }

                    @Override
                    public void onSuccess(PracticeSearchBean practiceSearchBean) {
                        // A null or empty inst list counts as a failure with the no-content
                        // message. isMore is always false here because search has no paging.
                        if (practiceSearchBean.getInst() != null && practiceSearchBean.getInst().size() > 0) {
                            presenter.onDataLoaded(practiceSearchBean.getInst());
                        } else {
                            presenter.onLoadFailed("暂无任何相关内容！", false);
                        }
                    }
                });
    }

    @Override
    public void requestList(String id, String type, String page) {
        String url;
        // Endpoint choice: an empty type uses the street list, "0" the get-street list, "3" the
        // institution volunteer list, and "1" the place list with type "1". Any other value, e.g.
        // "5", also uses the place list but is sent as type "2".
        if (StringUtils.isEmpty(type)) {
            url = PracticeUrl.PRACTICE_STREET_LIST;
        } else if (type.equals("0")) {
            url = PracticeUrl.PRACTICE_GET_STREET_LIST;
        } else if (type.equals("3")) {
            url = PracticeUrl.PRACTICE_GET_INS_VOL_LIST;
        } else if (type.equals("1")) {
            url = PracticeUrl.PRACTICE_STREET_PLACE_LIST;
            type = "1";
        } else {
            url = PracticeUrl.PRACTICE_STREET_PLACE_LIST;
            type = "2";
        }
        EasyHttp.get(url)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("instId", id)
                .params("type", type)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the no-content message instead of the generic
                        // retry message; both go to onLoadFailed.
                        if (e.getCode() == 202) {
                            // The flag is computed with page.equals, so a null page throws here.
                            // For example, page "3" gives isMore true and page "1" gives false.
                            presenter.onLoadFailed("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("获取详情失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> practiceSearchList) {
                        // A null or empty page is reported the same way as code 202, so the view
                        // sees both as "nothing more".
                        if (practiceSearchList != null && practiceSearchList.size() > 0) {
                            presenter.onPageLoaded(practiceSearchList, !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
