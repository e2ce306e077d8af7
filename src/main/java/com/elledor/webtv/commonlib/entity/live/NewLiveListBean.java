/*
 * Groups three separately named lists of LiveRoomBean entries. Each setter stores the given list
 * and each getter returns that same reference, so a change made to a list is seen by every holder
 * of it.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.util.List;

public class NewLiveListBean {

    /**
     * Each list stays null until its setter runs.
     */
    private List<LiveRoomBean> programList;
    private List<LiveRoomBean> liveNewsList;
    private List<LiveRoomBean> liveList;

    public List<LiveRoomBean> getLiveList() {
        return liveList;
    }

    public List<LiveRoomBean> getLiveNewsList() {
        return liveNewsList;
    }

    public List<LiveRoomBean> getProgramList() {
        return programList;
    }

    public void setLiveList(List<LiveRoomBean> liveList) {
        this.liveList = liveList;
    }

    public void setLiveNewsList(List<LiveRoomBean> liveNewsList) {
        this.liveNewsList = liveNewsList;
    }

    public void setProgramList(List<LiveRoomBean> programList) {
        this.programList = programList;
    }
}
