/*
 * Fetches one page of invoice entries for a phone number and reports back to the presenter. A GET
 * request goes to NewsUrl.receiptByPhoneUrl with siteId, phoneNum and lastId, and the id decides
 * whether each outcome counts as the first page or a later one. A non-empty page is delivered
 * through onTicketsLoaded, and every other outcome goes through handleStatus with codes 2 to 5.
 */
package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class LuckDrawTicketsInfoModel implements LuckDrawTicketsInfoContract.LuckDrawTicketsInfoModel{
    private LuckDrawTicketsInfoPresenter presenter;

    public LuckDrawTicketsInfoModel(LuckDrawTicketsInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTicketsInfo(String phone, String id) {

        EasyHttp.get(NewsUrl.receiptByPhoneUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phoneNum", phone)
                .params("lastId", id)
                .execute(new SimpleCallBack<List<LuckDrawInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is handled like an empty result: status 2 for the first page
                        // and 3 for a later one. Any other error gives 4 for the first page and 5
                        // for a later one, so the view can tell a failed reload from a failed
                        // load-more.
                        if (e.getCode() == 202) {
                            if ("0".equals(id)) {
                                presenter.handleStatus(2, "暂无任何发票信息！");
                            } else {
                                presenter.handleStatus(3, "没有更多发票信息！");
                            }
                        } else {
                            if ("0".equals(id)) {
                                presenter.handleStatus(4, "查询失败！");
                            } else {
                                presenter.handleStatus(5,"查询失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<LuckDrawInfoBean> list) {
                        // A non-empty list is delivered with isLoadMore true only when id is not
                        // "0"; an empty list follows the same 2/3 split as code 202.
                        if (list.size() > 0) {
                            if ("0".equals(id)) {
                                presenter.onTicketsLoaded(list,false);
                            } else {
                                presenter.onTicketsLoaded(list,true);
                            }
                        } else {
                            if ("0".equals(id)) {
                                presenter.handleStatus(2, "暂无任何发票信息！");
                            } else {
                                presenter.handleStatus(3, "没有更多发票信息！");
                            }
                        }
                    }
                });
    }
}
