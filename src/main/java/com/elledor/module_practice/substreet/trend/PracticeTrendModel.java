/*
 * Fetches one page of trends with a GET request and reports the outcome to the presenter. isOrg
 * picks both the endpoint and the name of the id parameter: orgId for the organisation list, insId
 * for the site list. Every path ends in exactly one presenter call, with isMore true for any page
 * other than "1".
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTrendBean;

import java.util.HashMap;
import java.util.List;

public class PracticeTrendModel implements PracticeTrendContract.PracticeTrendModel{

    private PracticeTrendPresenter presenter;

    public PracticeTrendModel(PracticeTrendPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void loadTrends(final String id, final String page, boolean isOrg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        String url;
        if (isOrg){
            url = PracticeUrl.PRACTICE_CONTENT_LIST_BY_ORG;
            params.put("orgId",id);
        }else {
            url = PracticeUrl.PRACTICE_CONTENT_LIST_BY_SITE;
            params.put("insId",id);

        }
        EasyHttp.get(url)
                .params(params)
                .execute(new SimpleCallBack<List<PracticeTrendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 and an empty success both count as no content and share
                        // the 暂无 message that the fragment checks for.
                        if (e.getCode() == 202){
                            presenter.showError("暂无任何动态！",!page.equals("1"));
                        }else {
                            presenter.showError("获取动态出错，请重新尝试！",!page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeTrendBean> list) {
                        // A null or empty result is reported as an error, so showTrends always
                        // receives at least one row.
                        if (list != null && list.size()>0){
                            presenter.showTrends(list,!page.equals("1"));
                        }else {
                            presenter.showError("暂无任何动态！",!page.equals("1"));
                        }
                    }
                });
    }
}
