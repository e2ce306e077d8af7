/*
 * Performs the two network calls behind the broadcast list screen and turns each outcome into a
 * presenter call. The list request sends the site id, cursor and type as GET parameters; the
 * password check posts the item id and the entered text. For list results, the flag passed on is
 * true whenever the cursor is not "0", which lets the view tell a load-more page from a first
 * page.
 */
package com.elledor.webtv.module_live.teletext;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class TeleTextListModel implements TeleTextListContract.TeleTextListModel {
    private TeleTextListPresenter presenter;

    public TeleTextListModel(TeleTextListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestList(String lastSceneId, String type) {
        GetRequest getRequest = EasyHttp.get(LiveUrl.sceneLiveListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", lastSceneId)
                .params("type", type);

        getRequest.execute(new SimpleCallBack<List<TeleTextBean>>() {
            @Override
            public void onError(ApiException e) {
                // Server code 202 is reported as empty content; every other error becomes status
                // 1, which the presenter routes to the parse-error view.
                if (e.getCode() == 202) {
                    presenter.showStatus(2, "暂无任何内容！", !lastSceneId.equals("0"));
                } else {
                    presenter.showStatus(1, "解析出错，加载失败！", !lastSceneId.equals("0"));
                }

            }

            @Override
            public void onSuccess(List<TeleTextBean> teleTextBeans) {
                // A null or empty success also becomes status 2, so onListLoaded only ever
                // receives a list with at least one item.
                if (teleTextBeans != null && teleTextBeans.size() > 0) {
                    presenter.onListLoaded(teleTextBeans, !lastSceneId.equals("0"));
                } else {
                    presenter.showStatus(2, "暂无任何内容！", !lastSceneId.equals("0"));
                }
            }
        });
    }

    @Override
    public void requestPasswordCheck(String id, String content, TeleTextBean bean) {
        PostRequest postRequest = EasyHttp.post(LiveUrl.verPswUrl)
                .params("sceneId", id)
                .params("psw", content);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Any request failure counts as a wrong password, and any success counts as
                // correct, whatever the response body is.
                presenter.onPasswordChecked(false, bean);
            }

            @Override
            public void onSuccess(String s) {
                presenter.onPasswordChecked(true, bean);
            }
        });
    }
}
