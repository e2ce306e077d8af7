/*
 * Connects the short-video play screen to its model. The view's requests (load the video list,
 * load detail, like, report a share) go to a model that this presenter creates itself. The model's
 * results come back through the other methods, which pass them on to the view. It keeps no state
 * besides these two references.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public class ShortVideoPlayPresenter implements ShortVideoPlayContract.ShortVideoPlayPresenter {
    private ShortVideoPlayContract.ShortVideoPlayView view;
    private ShortVideoPlayModel model;

    public ShortVideoPlayPresenter(ShortVideoPlayContract.ShortVideoPlayView view) {
        this.view = view;
        // The model gets this presenter so its network callbacks can report back through the
        // methods below.
        model = new ShortVideoPlayModel(this);
    }


    @Override
    public void showToast(String msg) {
        // Any message passed here reaches the view as a like failure, not through a general toast.
        view.onLikeFailed(msg);
    }

    @Override
    public void onLoadError(String msg) {
        view.onLoadError(msg);
    }

    @Override
    public void updateLikeState() {
        view.updateLikeState();
    }

    @Override
    public void onDetailFailed(String msg) {
        view.onDetailFailed(msg);
    }

    @Override
    public void loadVideoList(String workId, String lastId, int type) {
        model.loadVideoList(workId,lastId,type);
    }

    @Override
    public void reportShare(String workId) {
        model.reportShare(workId);
    }

    @Override
    public void loadVideoDetail(String workId, String siteId) {
        model.loadVideoDetail(workId,siteId);
    }

    @Override
    public void likeVideo(String workId, String userPhone) {
        model.likeVideo(workId,userPhone);
    }

    @Override
    public void replaceVideo(ShortVideoBean bean) {
        view.replaceVideo(bean);
    }

    @Override
    public void appendVideos(List<ShortVideoBean> beans) {
        view.appendVideos(beans);
    }

    @Override
    public void showShareCount(String shareCount) {
        // An empty share count is shown as "0", so the view never receives blank text.
        view.showShareCount(StringUtils.isEmpty(shareCount)?"0":shareCount);
    }
}
