/*
 * Relays rank requests from the view to a model it creates itself, and passes the model's results
 * back to the view unchanged, including the load-more flag.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public class ShortVideoRankPresenter implements ShortVideoRankContract.ShortVideoRankPresenter{

    private ShortVideoRankContract.ShortVideoRankView view;
    private ShortVideoRankModel model;

    public ShortVideoRankPresenter(ShortVideoRankContract.ShortVideoRankView view) {
        this.view = view;
        // The model receives this presenter so that its asynchronous callbacks can reach the view
        // through showError and showVideos.
        this.model = new ShortVideoRankModel(this);
    }

    @Override
    public void loadRank(int rankType, String rankNum, String page) {
        // rankNum is sent to the server as the actId parameter.
        model.loadRank(rankType,rankNum,page);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        view.showError(error,isLoadMore);
    }

    @Override
    public void showVideos(List<ShortVideoBean> shortVideoBeans, boolean isLoadMore) {
        view.showVideos(shortVideoBeans,isLoadMore);
    }
}
