/*
 * Requests the tag list over HTTP and reports the outcome to the presenter, which forwards it to
 * the view. Both results arrive through the callback: an error or an empty response becomes a
 * message for showError, and a non-empty list goes to showTags.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.NanBuLiveTagBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class NanBuLiveListModel implements NanBuLiveListContract.NanBuLiveListModel {
    private NanBuLiveListPresenter presenter;

    public NanBuLiveListModel(NanBuLiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTags() {
        // 加载内容
        EasyHttp.get(LiveUrl.sceneTypeListUrl)
                .params("isOperate", "0")
                .params("parentId", "0")
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<NanBuLiveTagBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets its own message, which shares its leading characters with
                        // the empty-list message, so the view shows both with the empty-content
                        // image.
                        if (e.getCode() == 202) {
                            presenter.showError("\u6682\u65e0\u4efb\u4f55\u6807\u7b7e\uff01");
                        } else {
                            presenter.showError("\u8bf7\u6c42\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\uff01");
                        }
                    }

                    @Override
                    public void onSuccess(List<NanBuLiveTagBean> list) {
                        // A null or empty list is reported as an error, so showTags is only
                        // reached with at least one tag.
                        if (list != null && list.size() > 0) {
                            presenter.showTags(list);
                        } else {
                            presenter.showError("\u6682\u65e0\u4efb\u4f55\u5185\u5bb9\uff01");
                        }
                    }
                });
    }
}
