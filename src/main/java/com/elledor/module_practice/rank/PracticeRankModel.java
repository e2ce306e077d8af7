/*
 * Requests the volunteer rank list for an institution and rank type through EasyHttp and hands the
 * outcome to the presenter given to its constructor. A parsed PracticeRankBean goes to showRank,
 * and any failure is turned into a user-facing message sent to showError.
 */
package com.elledor.module_practice.rank;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankBean;

public class PracticeRankModel implements PracticeRankContract.PracticeRankModel {

    private PracticeRankPresenter mPresenter;

    public PracticeRankModel(PracticeRankPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadRankData(String instId, int type) {
        // All query values go out as strings, so the site id and type are made into text by
        // concatenation; the institution id is sent under the key "insId".
        EasyHttp.get(PracticeUrl.PRACTICE_RANK_LIST)
                .params("insId", instId)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("type", type+"")
                .execute(new SimpleCallBack<PracticeRankBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported as an empty result rather than a failure, so the
                        // view gets a "nothing here yet" message instead of the retry prompt.
                        if(e.getCode() == 202){
                            mPresenter.showError("暂无任何内容！");
                        }else {
                            mPresenter.showError("获取列表失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeRankBean rankBean) {
                        mPresenter.showRank(rankBean);
                    }
                });
    }
}
