/*
 * Sits between PictureNewsActivity and PictureNewsModel: request methods pass straight to the
 * model, and the model's callbacks pass straight to the activity. It creates its own model and
 * hands it this presenter, so each presenter owns exactly one model.
 */
package com.elledor.webtv.module_news.news.picturenews;

import com.elledor.webtv.commonlib.entity.news.PictureBean;

public class PictureNewsPresenter implements PictureNewsContract.PictureNewsPresenter {

    /**
     * Held as the concrete activity rather than the view interface; every show callback lands
     * here.
     */
    private PictureNewsActivity activity;
    private PictureNewsModel model;

    public PictureNewsPresenter(PictureNewsActivity activity) {
        this.activity = activity;
        model = new PictureNewsModel(this);
    }

    @Override
    public void showPictures(PictureBean pictureBean) {
        activity.showPictures(pictureBean);
    }

    @Override
    public void showCollectSuccess(String success) {
        activity.showCollectSuccess(success);
    }

    @Override
    public void showCollectError(String error) {
        activity.showCollectError(error);
    }

    @Override
    public void showMessage(int code, String message) {
        // 0: network error, 1: failure, otherwise empty
        if(code==0){
            activity.showNetworkError(message);
        }else if(code==1){
            activity.showFailure(message);
        }else {
            activity.showEmpty(message);
        }
    }

    @Override
    public void countView(String id) {
        model.countView(id);
    }

    @Override
    public void loadPicture(String id) {
        model.loadPicture(id);
    }

    @Override
    public void cancelCollect(String articleID) {
        model.cancelCollect(articleID);
    }

    @Override
    public void collect(String articleID) {
        model.collect(articleID);
    }

    @Override
    public void showCancelSuccess() {
        activity.showCancelSuccess();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showCancelError(String error) {
        activity.showCancelError(error);
    }
}
