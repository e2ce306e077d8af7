/*
 * Relays calls between a friend-moments view and a FriendMomentModel without changing the data.
 * The constructor builds the model with this presenter. Results from the model come back through
 * the show methods here and are forwarded one-to-one to the view, while load and submit requests
 * from the view go straight to the model. handleError is the only method with logic: it turns a
 * numeric error type into one of the view's status calls.
 */
package com.elledor.webtv.module_circle.circle.friend;

import android.content.Context;
import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public class FriendMomentPresenter implements FriendMomentContract.FriendPresenter {

    private FriendMomentContract.FriendView view;
    private FriendMomentModel model;

    public FriendMomentPresenter(FriendMomentContract.FriendView view) {
        this.view = view;
        // Passing this gives the model the presenter to report its results back to.
        this.model = new FriendMomentModel(this);
    }

    @Override
    public void showToast(String msg) {
        view.showToast(msg);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void handleError(int type, String msg) {
        // Codes 1 and 5 both reach showError, and any code outside 0 to 5 is ignored, so nothing
        // is shown. For example, handleError(2, msg) shows the network error state with msg.
        switch (type) {
            case 0:
                view.showMessage(msg);
                break;
            case 1:
                view.showError(msg);
                break;
            case 2:
                view.showNetworkError(msg);
                break;
            case 3:
                view.showRetry(msg);
                break;
            case 4:
                view.showEmpty(msg);
                break;
            case 5:
                view.showError(msg);
                break;
        }
    }

    @Override
    public void showMomentList(List<CircleHomeBean> list, boolean type) {
        view.showMomentList(list, type);
    }

    @Override
    public void showImage(String url, ImageView view) {
        // The ImageView parameter is also named view and hides the field, so this.view is needed
        // to reach the screen.
        this.view.showImage(url, view);
    }

    @Override
    public void showBadge(ImageView view, int res) {
        this.view.showBadge(view, res);
    }

    @Override
    public void showPicture(String url, ImageView view) {
        this.view.showPicture(url, view);
    }

    @Override
    public void showUsers(List<CircleHomeBean.User> userList) {
        view.showUsers(userList);
    }

    @Override
    public void showCoverImage(ImageView imageView, int resId) {
        view.showCoverImage(imageView, resId);
    }

    @Override
    public void showStatus(int id, String msg, int code) {
        view.showStatus(id, msg, code);
    }


    @Override
    public void loadImage(String url, ImageView view, int res) {
        model.loadImage(url, view, res);
    }

    @Override
    public void loadThumbnail(String url, ImageView view, int res) {
        model.loadThumbnail(url, view, res);
    }

    @Override
    public String getCurrentUserId(Context context) {
        // The only call here that returns a value; it is passed straight through from the model.
        return model.getCurrentUserId(context);
    }

    @Override
    public void loadMoments() {
        model.loadMoments();
    }

    @Override
    public void loadFriendList(String size) {
        model.loadFriendList(size);
    }

    @Override
    public void submitComment(String url, String content, String code) {
        model.submitComment(url, content, code);
    }
}
