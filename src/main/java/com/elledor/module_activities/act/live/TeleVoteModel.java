/*
 * Fetches tele-vote detail over HTTP and hands the outcome to the presenter given at construction.
 * With no network connection it sends no request and reports an error instead. Otherwise a GET
 * carries the activity id, link id, a fixed link type "0" and the voter string, and the callback
 * forwards either the parsed bean or an error message.
 */
package com.elledor.module_activities.act.live;

import com.elledor.module_activities.app.ActivitiesApplication;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.act.TeleVoteBean;

public class TeleVoteModel implements TeleVoteContract.TeleVoteModel {

    /**
     * Receives every result of loadTeleVote, through onDataLoaded or onError.
     */
    private TeleVoteContract.TeleVotePresenter presenter;

    public TeleVoteModel(TeleVoteContract.TeleVotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTeleVote(String actId, String linkId, String userPhone) {
        if (NetUtil.isNetworkConnected(ActivitiesApplication.getAppInstance())) {
            EasyHttp.get(ActUrl.sActDetailUrl)
                    .params("sActId", actId)
                    .params("linkId", linkId)
                    .params("linkType", "0")
                    .params("voter", userPhone)
                    .execute(new SimpleCallBack<TeleVoteBean>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.onError("获取失败!");
                        }

                        @Override
                        public void onSuccess(TeleVoteBean teleVoteBean) {
                            presenter.onDataLoaded(teleVoteBean);
                        }
                    });
        } else {
            presenter.onError("请检查网络...");
        }
    }
}
