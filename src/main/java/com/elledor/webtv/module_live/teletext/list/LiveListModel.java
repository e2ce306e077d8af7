/*
 * Fetches one page of live rooms over HTTP and reports the result back to the presenter that
 * created it. Each request sends the site's tag name and site id along with the paging cursor.
 * Whether the result counts as a load-more is derived from the cursor alone.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class LiveListModel implements LivesListContract.LiveListModel
{

    private final LivesListContract.LiveListPresenter presenter;

    public LiveListModel(LivesListContract.LiveListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void loadRooms(String lastId, String lastLiveType)
    {
        // Tag name and site id come from the shared CommonUtils instance. liveId and liveType
        // carry the cursor, the last room's id and type from the previous page.
        GetRequest getRequest = EasyHttp.get(LiveUrl.liveListUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("liveId", lastId)//分页
                .params("liveType", lastLiveType);//分页
        getRequest.execute(new SimpleCallBack<List<LiveRoomBean>>()
        {
            @Override
            public void onError(ApiException e)
            {
                // Fixed message for any failure. isLoadMore is true for any lastId except "0":
                // lastId "0" gives false, while "57" gives true.
                presenter.onLoadFailed("获取数据失败", !lastId.equals("0"));
            }

            @Override
            public void onSuccess(List<LiveRoomBean> liveRoomBeans)
            {
                // The list is passed on unchecked, and the presenter decides whether it counts as
                // empty.
                presenter.onRoomsLoaded(liveRoomBeans, !lastId.equals("0"));
            }
        });
    }
}
