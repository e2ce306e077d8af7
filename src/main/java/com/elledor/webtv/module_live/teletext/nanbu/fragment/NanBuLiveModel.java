/*
 * Fetches one page of live items for a tag over HTTP and reports the outcome to the presenter.
 * Whether the page counts as load-more is worked out from the cursor rather than passed in.
 */
package com.elledor.webtv.module_live.teletext.nanbu.fragment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class NanBuLiveModel implements NanBuLiveContract.NanBuLiveModel {
    private NanBuLivePresenter presenter;

    public NanBuLiveModel(NanBuLivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTeleTexts(String tag, final String lastId) {
        // lastId is sent as sceneId, the site id comes from the shared CommonUtils instance, and
        // type is always "0".
        EasyHttp.get(LiveUrl.sceneLiveListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", lastId)
                .params("tag", tag)
                .params("type", "0")
                .execute(new SimpleCallBack<List<TeleTextBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same 暂无 message as an empty result, so the fragment
                        // shows it as empty content. Every other code gets a general error
                        // message.
                        if (e.getCode() == 202) {
                            presenter.showLoadError("暂无任何内容！", !lastId.equals("0"));
                        } else {
                            presenter.showLoadError("请求出错，请重新获取！", !lastId.equals("0"));
                        }
                    }

                    @Override
                    public void onSuccess(List<TeleTextBean> t) {
                        // Null or empty pages are turned into errors, so showData never gets an
                        // empty list. The loadMore flag follows the cursor: lastId "0" gives false
                        // and lastId "57" gives true.
                        if (t != null && t.size() > 0) {
                            presenter.showData(t, !lastId.equals("0"));
                        } else {
                            presenter.showLoadError("暂无任何内容！", !lastId.equals("0"));
                        }
                    }
                });
    }
}
