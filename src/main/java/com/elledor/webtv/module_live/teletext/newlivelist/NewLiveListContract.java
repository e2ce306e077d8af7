/*
 * Declares the roles of the live list screen: the view asks its presenter to load data or check a
 * room password, the model performs those requests without return values, and results come back
 * through the matching onLoad and onCheckPasswordResult methods. The room bean travels with the
 * password check so the result can name the room.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;

public interface NewLiveListContract {
    interface NewLiveListPresenter {

        void onLoadSuccess(NewLiveListBean result);

        void onLoadFailed();

        void loadData();

        void checkPassword(String roomId, String password, LiveRoomBean liveRoomBean);

        void onCheckPasswordResult(boolean success, LiveRoomBean liveRoomBean);
    }

    interface NewLiveListView {
        void onLoadSuccess(NewLiveListBean result);

        void onLoadFailed();

        void onCheckPasswordResult(boolean success, LiveRoomBean liveRoomBean);
    }

    interface NewLiveListModel {
        void loadData();

        void checkPassword(String roomId, String password, LiveRoomBean liveRoomBean);
    }
}
