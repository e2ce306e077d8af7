/*
 * Relays between MeetingRoomActivity and the MeetingRoomModel it creates. Loads go to the model,
 * lists go unchanged to the activity, and each failure code is turned into one of four activity
 * methods.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomListBean;

import java.util.List;

public class MeetingRoomPresenter implements MeetingRoomContract.MeetingRoomPresenter {

    private MeetingRoomModel model;
    private MeetingRoomActivity activity;

    public MeetingRoomPresenter(MeetingRoomActivity activity) {
        this.activity = activity;
        model = new MeetingRoomModel(this);
    }

    @Override
    public void loadMeetingRooms(String streetId, String meetingId) {
        model.loadMeetingRooms(streetId ,meetingId);
    }

    @Override
    public void showMeetingRooms(List<MeetingRoomListBean> meetingRooms, boolean isLoadMore) {
        activity.showMeetingRooms(meetingRooms,isLoadMore);
    }

    // 0: network error, 1/4: load error, 2: empty, 3: no more
    @Override
    public void dispatchFailure(int code, String msg) {
        // Codes 1 and 4 share the load error display, and a code not listed matches no case, so
        // the activity is not told of it.
        switch (code){
            case 2:
                activity.showEmptyError(msg);
                break;
            case 1:
            case 4:
                activity.showLoadError(msg);
                break;
            case 0:
                activity.showNetworkError(msg);
                break;
            case 3:
                activity.showNoMore(msg);
                break;
        }
    }
}
