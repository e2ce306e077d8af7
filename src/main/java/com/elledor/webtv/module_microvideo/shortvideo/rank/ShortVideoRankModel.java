/*
 * Fetches one page of a ranked short-video list and reports the outcome to the presenter, either
 * as videos or as an error message. The page string does double duty: it is sent to the server,
 * and it decides whether the result counts as a first load or a load-more, since any value other
 * than "1" is passed on as a load-more.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoRankModel implements ShortVideoRankContract.ShortVideoRankModel{

    private ShortVideoRankPresenter presenter;

    public ShortVideoRankModel(ShortVideoRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadRank(int rankType, String rankId, String page) {
        // the rank type picks the endpoint; unknown types use the default list
        String url;
        // Case 2 shares the default branch, so 2 and every type except 6 and 7 end up at
        // RANK_LIST.
        switch (rankType){
            case 2:
            default:
                url = VideoUrl.RANK_LIST;
                break;
            case 6:
                url = VideoUrl.RANK_LIST_TYPE_6;
                break;
            case 7:
                url = VideoUrl.RANK_LIST_TYPE_7;
                break;
        }

        // page must not be null, because every callback below calls page.equals on it.
        EasyHttp.get(url)
                .params("actId", rankId)
                .params("page",page)
                .execute(new SimpleCallBack<List<ShortVideoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is shown as empty content rather than a failure; page "2" gives
                        // isLoadMore true, page "1" gives false.
                        if(e.getCode() == 202){
                            presenter.showError("暂无任何内容！",!page.equals("1"));
                        }else {
                            presenter.showError("请求出错，请重新获取！",!page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<ShortVideoBean> shortVideoBeans) {
                        // A null or empty list on success gets the same empty-content message as
                        // code 202.
                        if(shortVideoBeans!=null && shortVideoBeans.size()>0){
                            presenter.showVideos(shortVideoBeans,!page.equals("1"));
                        }else{
                            presenter.showError("暂无任何内容！",!page.equals("1"));
                        }
                    }
                });
    }
}
