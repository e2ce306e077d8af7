/*
 * Defines how the live room list is split into three roles, each an interface. The view asks the
 * presenter to load rooms, the presenter asks the model, and the model reports back through the
 * presenter. The presenter then calls one of the view's three result methods.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;

import java.util.List;

/**
 * 视频直播列表契约类
 */
public class LivesListContract
{

    //接口类：规范控制器或模型的实现
    //控制器接口
    public interface LiveListPresenter
    {
        void loadRooms(String lastId, String lastLiveType);

        void onLoadFailed(String error, boolean isLoadMore);

        void onRoomsLoaded(List<LiveRoomBean> newRooms, boolean isLoadMore);
    }
    //模型接口
    public interface LiveListModel
    {
        void loadRooms(String lastId, String lastLiveType);
    }
    //视图接口
    public interface LiveListView
    {
        void onLoadFailed(String msg, boolean isLoadMore);

        /**
         * Has no presenter counterpart: the presenter calls it when a load returns an empty or
         * null list.
         */
        void onNoData(boolean isLoadMore);

        void onRoomsLoaded(List<LiveRoomBean> newRooms, boolean isLoadMore);
    }

}
