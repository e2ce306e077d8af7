/*
 * Defines the three roles of the rank screen: model and presenter load one ranking page by type,
 * activity id and page number, and the presenter passes the results or an error message, with the
 * cleanCache flag, to the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public interface ShortVideoRankContract {
    interface ShortVideoRankView {
        void showVideos(List<ShortVideoBean> videoBeans, boolean cleanCache);

        void showError(String error, boolean cleanCache);
    }

    interface ShortVideoRankPresenter {
        void loadRank(int type, String actId, String page);

        void showVideos(List<ShortVideoBean> videoBeans, boolean cleanCache);

        void showError(String error, boolean cleanCache);
    }

    interface ShortVideoRankModel {
        void loadRank(int type, String actId, String page);
    }
}
