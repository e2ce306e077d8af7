/*
 * Requests the level list for the current site and hands the outcome to the presenter, turning
 * each failure into one of two user-facing messages.
 */
package com.elledor.module_practice.center.level;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public class PracticeLevelModel implements PracticeLevelContract.PracticeLevelModel {

    private PracticeLevelPresenter presenter;

    public PracticeLevelModel(PracticeLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fetchLevels() {
        // siteId is sent as a string built by concatenating the site id onto an empty string.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_LEVEL)
                .params("siteId",""+ CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<List<PracticeLevelBean>>() {
                    @Override
                    public void onSuccess(List<PracticeLevelBean> list) {
                        presenter.showLevels(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the empty-content message, which the activity's showError
                        // recognises by its prefix; every other error gets the generic retry
                        // message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！");
                        } else {
                            presenter.showError("获取失败，请重新尝试！");
                        }
                    }
                });
    }
}
