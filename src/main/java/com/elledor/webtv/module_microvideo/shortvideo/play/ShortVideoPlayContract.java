/*
 * Declares the three roles of the short-video play screen: the callbacks the activity implements
 * as view, the presenter's operations, and the model's four network requests. Requests go from
 * activity to presenter to model. Results return from model to presenter to view through methods
 * with matching names, such as replaceVideo, appendVideos and onLoadError.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public interface ShortVideoPlayContract {
    interface ShortVideoPlayView {
        void onDetailFailed(String problem);

        void appendVideos(List<ShortVideoBean> beans);

        void showShareCount(String shareCount);

        void onLikeFailed(String message);

        void replaceVideo(ShortVideoBean bean);

        void onLoadError(String message);

        void updateLikeState();
    }

    /**
     * Has two halves: request methods the activity calls, and result methods the model calls back
     * with.
     */
    interface ShortVideoPlayPresenter {
        void replaceVideo(ShortVideoBean bean);

        void appendVideos(List<ShortVideoBean> beans);

        void showToast(String message);

        void onDetailFailed(String message);

        void updateLikeState();

        void onLoadError(String message);

        void loadVideoList(String actId, String page, int type);

        void reportShare(String workId);

        void loadVideoDetail(String workId, String phone);

        void likeVideo(String workId, String phone);

        void showShareCount(String shareCount);
    }

    /**
     * Each request takes only string ids and returns nothing. Results reach the presenter through
     * its own callbacks.
     */
    interface ShortVideoPlayModel {
        void loadVideoList(String actId, String page, int type);

        void reportShare(String workId);

        void loadVideoDetail(String workId, String phone);

        void likeVideo(String workId, String phone);
    }
}
