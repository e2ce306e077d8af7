/*
 * Connects the live-list view to its model. Load requests pass straight through to the model, and
 * failures pass straight back to the view. A successful result is checked first: empty or null
 * lists go to onNoData, and only non-empty ones reach onRoomsLoaded.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;

import java.util.List;

public class LivesListPresenter implements LivesListContract.LiveListPresenter
{
    //该列表界面的视图实例
    private final LivesListContract.LiveListView view;
    //界面对应的模型实例
    private final LiveListModel model;

    public LivesListPresenter(LivesListContract.LiveListView view)
    {
        //创建控制器实例，初始化其中作为成员的视图实例与模型实例
        this.view = view;
        // The model gets this presenter, so the model's success and error callbacks return here
        // rather than to the view.
        model = new LiveListModel(this);
    }

    /**
     * 从模型实例上获取列表的新数据
     *
     * @param lastId
     * @param lastLiveType
     */
    @Override
    public void loadRooms(String lastId, String lastLiveType)
    {
        model.loadRooms(lastId, lastLiveType);
    }

    //数据加载错误时，调用视图实例上的相应方法
    @Override
    public void onLoadFailed(String msg, boolean isLoadMore)
    {
        view.onLoadFailed(msg, isLoadMore);
    }

    @Override
    public void onRoomsLoaded(List<LiveRoomBean> newRooms, boolean isLoadMore)
    {
        // Ensures view.onRoomsLoaded always gets at least one room, which it relies on when it
        // reads the last item to advance the paging cursor.
        if (newRooms == null || newRooms.size() == 0)
        {
            view.onNoData(isLoadMore);
        }
        else
        {
            view.onRoomsLoaded(newRooms, isLoadMore);
        }
    }
}
