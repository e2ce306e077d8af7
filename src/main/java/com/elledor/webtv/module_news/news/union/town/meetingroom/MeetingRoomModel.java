/*
 * Fetches one page of a street's meeting room list and reports it to the presenter, with meetingId
 * selecting the page. Both the failure code and the isLoadMore flag depend on whether this is the
 * first page.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.MeetingRoomListBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class MeetingRoomModel implements MeetingRoomContract.MeetingRoomModel {

    private MeetingRoomPresenter presenter;

    public MeetingRoomModel(MeetingRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadMeetingRooms(String streetId, String meetingId) {
        EasyHttp.get(NewsUrl.mettingListUrl)
                .params("streetId",streetId)
                .params("meetingId",meetingId)
                .execute(new SimpleCallBack<List<MeetingRoomListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // meetingId "0" means the first page
                        if ("0".equals(meetingId)){
                            presenter.dispatchFailure(0,"网络异常，加载失败！");
                        }else{
                            if (e.getCode()==202){
                                presenter.dispatchFailure(3,"no more");
                            }else{
                                presenter.dispatchFailure(4,"解析异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<MeetingRoomListBean> dataBeans) {
                        // Calling equals on the literal keeps a null meetingId from throwing; null
                        // is then treated as a later page.
                        if ("0".equals(meetingId)){
                            presenter.showMeetingRooms(dataBeans,false);
                        }else{
                            presenter.showMeetingRooms(dataBeans,true);
                        }
                    }
                });
    }
}
