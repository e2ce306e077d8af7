/*
 * Sends the winner query for a phone number and turns the answer into presenter calls. The request
 * is a GET to queryWinnerUrl with siteId, phoneNum and lastId, and lastId "0" marks a first-page
 * query. Error code 202 and an empty list both mean there are no records, giving code 2 on a first
 * page and 3 later. Other errors give 4 or 5 in the same way, and a non-empty list goes to
 * showList.
 */
package com.elledor.webtv.module_news.luckydraw.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class LuckDrawWinnerDetailModel implements LuckDrawWinnerDetailContract.LuckDrawWinnerDetailModel {
    private LuckDrawWinnerDetailPresenter presenter;

    public LuckDrawWinnerDetailModel(LuckDrawWinnerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadWinners(final String phoneNum, final String lastId) {
        EasyHttp.get(NewsUrl.queryWinnerUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("phoneNum", phoneNum)
                .params("lastId", lastId)
                .execute(new SimpleCallBack<List<LuckDrawInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // 202 is handled as no data rather than as a failure, matching the
                        // empty-list branch below.
                        if (e.getCode() == 202) {
                            if ("0".equals(lastId)) {
                                presenter.dispatchResult(2, "暂无任何中奖信息！");
                            } else {
                                presenter.dispatchResult(3, "没有更多中奖信息！");
                            }
                        } else {
                            // Example: any other error while loading after lastId "12" sends code
                            // 5, which the view shows as a toast.
                            if ("0".equals(lastId)) {
                                presenter.dispatchResult(4, "查询失败！");
                            } else {
                                presenter.dispatchResult(5, "查询失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<LuckDrawInfoBean> winnerList) {
                        // Example: lastId "12" and three records give showList(true, ...), so the
                        // view appends them.
                        if (winnerList.size() > 0) {
                            if ("0".equals(lastId)) {
                                presenter.showList(false, winnerList);
                            } else {
                                presenter.showList(true, winnerList);
                            }
                        } else {
                            if ("0".equals(lastId)) {
                                presenter.dispatchResult(2,"暂无任何中奖信息！");
                            } else {
                                presenter.dispatchResult(3,"没有更多中奖信息！");
                            }
                        }
                    }
                });
    }
}
