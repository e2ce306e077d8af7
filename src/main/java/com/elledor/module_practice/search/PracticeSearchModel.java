/*
 * Sends the search as a GET request carrying the site id and the key, then routes the reply to one
 * of two presenter callbacks: showSearchResult for a reply with entries, or showError with a
 * message otherwise.
 */
package com.elledor.module_practice.search;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

/**
 * 新时代文明实践模块
 */
public class PracticeSearchModel implements PracticeSearchContract.PracticeSearchModel {
    private PracticeSearchPresenter presenter;

    public PracticeSearchModel(PracticeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void search(String key) {
        GetRequest request =EasyHttp.get(PracticeUrl.PRACTICE_SEARCH_STREET);
        request.params("siteId",CommonUtils.getInstance().getSiteId()+"");
        request.params("key",key)
                .execute(new SimpleCallBack<PracticeSearchBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error code of 202 gets the same "暂无" message as an empty reply, so
                        // the activity shows its empty state. Any other error gets a retry
                        // message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无相关内容！");
                        } else {
                            presenter.showError("搜索出错，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeSearchBean data) {
                        // Null data, or both lists null or empty, counts as no result. For
                        // example, an empty inst list with one act entry still counts as a result.
                        if (data != null && ((data.getInst() != null && data.getInst().size() > 0) || (data.getAct() != null && data.getAct().size() > 0))) {
                            presenter.showSearchResult(data);
                        } else {
                            presenter.showError("暂无相关内容！");
                        }
                    }
                });
    }
}
