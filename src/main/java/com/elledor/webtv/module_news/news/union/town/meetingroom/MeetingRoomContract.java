/*
 * Declares the meeting room list roles: the view asks the presenter for a page of a street's list,
 * the model fetches it, and a list or a failure code comes back through the presenter.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import com.elledor.webtv.commonlib.entity.news.MeetingRoomListBean;

import java.util.List;

public interface MeetingRoomContract {

    interface MeetingRoomModel{
        void loadMeetingRooms(String streetId, String meetingId);
    }

    interface MeetingRoomView{
        void showEmptyError(String msg);
        /**
         * isLoadMore is false for the first page (meetingId "0") and true for later ones.
         */
        void showMeetingRooms(List<MeetingRoomListBean> meetingRooms, boolean isLoadMore);
        void showNoMore(String msg);
        void showLoadError(String msg);
        void showNetworkError(String msg);
    }

    interface MeetingRoomPresenter{
        void loadMeetingRooms(String streetId, String meetingId);
        void showMeetingRooms(List<MeetingRoomListBean> meetingRooms, boolean isLoadMore);

        void dispatchFailure(int code, String msg);
    }

}
