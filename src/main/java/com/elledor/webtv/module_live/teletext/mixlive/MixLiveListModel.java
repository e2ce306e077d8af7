/*
 * Fetches one page of mixed list items with a GET to the media list URL, sending the site id, the
 * type and lastId as proId. Whether lastId equals "0" decides between first-page and next-page
 * handling, for both success and failure. A non-empty first page goes to onDataLoaded with isAdd
 * false, and a non-empty later page with isAdd true. An empty or null list, or API error code 202,
 * gives code 2 (empty) on the first page and 3 (no more) later. Any other error gives code 4
 * (error screen) on the first page and 5 (toast) on a later page.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.MixListBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class MixLiveListModel implements MixLiveListContract.MixLiveModel {
    private MixLiveListPresenter presenter;

    public MixLiveListModel(MixLiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(final String lastId, String type) {
        EasyHttp.get(LiveUrl.mediaListUrl).params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("type", type).params("proId", lastId).execute(new SimpleCallBack<List<MixListBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if ("0".equals(lastId)) {
                            // Code 202 counts as no content, the same outcome as a successful but
                            // empty first page.
                            if (e.getCode() == 202) {
                                presenter.handleResult(2, "暂无任何内容！");
                            } else {
                                presenter.handleResult(4, "解析异常，加载失败！");
                            }

                        } else {
                            if (e.getCode() == 202) {
                                presenter.handleResult(3, "no more");
                            } else {
                                presenter.handleResult(5, "解析异常，加载失败！");
                            }
                        }

                    }

                    @Override
                    public void onSuccess(List<MixListBean> list) {
                        if ("0".equals(lastId)) {
                            if (list != null && list.size() > 0) {
                                presenter.onDataLoaded(list, false);
                            } else {
                                presenter.handleResult(2, "暂无任何内容！");
                            }
                        } else {
                            // A null list is treated like an empty one, so onDataLoaded never
                            // receives null or an empty list.
                            if (list != null && list.size() > 0) {
                                presenter.onDataLoaded(list, true);
                            } else {
                                presenter.handleResult(3, "no more");
                            }
                        }

                    }


                });
    }


}
