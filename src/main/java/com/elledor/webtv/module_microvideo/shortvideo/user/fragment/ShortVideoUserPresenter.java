/*
 * Forwards video load requests from a ShortVideoUserView to its own ShortVideoUserModel and passes
 * the model's results and errors back to that view unchanged. Because it is typed against the view
 * interface, any implementation of it can receive the results.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user.fragment;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public class ShortVideoUserPresenter implements ShortVideoUserContract.ShortVideoUserPresenter {
    private ShortVideoUserContract.ShortVideoUserView view;
    private ShortVideoUserModel model;

    public ShortVideoUserPresenter(ShortVideoUserContract.ShortVideoUserView view) {
        this.view = view;
        model = new ShortVideoUserModel(this);
    }

    @Override
    public void loadVideos(String phone, String page, int type) {
        model.loadVideos(phone,page,type);
    }

    @Override
    public void showError(String msg, boolean refreshFromLoad) {
        view.showError(msg,refreshFromLoad);
    }

    @Override
    public void showVideos(List<ShortVideoBean> videos, boolean refreshFromLoad) {
        view.showVideos(videos, refreshFromLoad);
    }
}
