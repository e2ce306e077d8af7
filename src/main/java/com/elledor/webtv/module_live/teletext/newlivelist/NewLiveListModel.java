/*
 * Performs the network calls for the new live list screen and hands each result back to the
 * presenter it was built with. checkPassword posts a room's scene id and password and reports only
 * pass or fail. loadData fetches the list for the current site id and tag name. Both calls are
 * asynchronous, so results arrive later through the presenter's callbacks, not as return values.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;
import com.elledor.webtv.module_live.common.LiveUrl;

public class NewLiveListModel implements NewLiveListContract.NewLiveListModel {
    private NewLiveListPresenter presenter;

    public NewLiveListModel(NewLiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void checkPassword(String sceneId, String psw, final LiveRoomBean bean) {
        // The room bean is not sent; it is carried through the callback so the presenter can tell
        // the view which room the answer belongs to.
        EasyHttp.post(LiveUrl.verPswUrl)
                .params("sceneId", sceneId)
                .params("psw", psw)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onCheckPasswordResult(false, bean);
                    }

                    @Override
                    public void onSuccess(String stringApiResult) {
                        // Any successful response counts as a correct password; the returned
                        // string is not inspected.
                        presenter.onCheckPasswordResult(true, bean);
                    }
                });
    }

    @Override
    public void loadData() {
        // The site id and tag name are read from the shared CommonUtils instance at call time, so
        // the list follows whatever site and tag are current then.
        EasyHttp.get(LiveUrl.liveListByTypeUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<NewLiveListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onLoadFailed();
                    }

                    @Override
                    public void onSuccess(NewLiveListBean newLiveListBean) {
                        presenter.onLoadSuccess(newLiveListBean);
                    }
                });
    }
}
