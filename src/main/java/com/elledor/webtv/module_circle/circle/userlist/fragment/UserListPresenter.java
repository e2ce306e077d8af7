/*
 * Connects UserListFragment and UserListModel: load, follow and unfollow requests go to the model,
 * and each model callback is forwarded unchanged to the fragment. The exception is handleResult,
 * which picks the fragment method from a type code. The presenter creates its own model and hands
 * it this instance as the callback target.
 */
package com.elledor.webtv.module_circle.circle.userlist.fragment;

import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * 功能描述 Mvp关注粉丝用户列表
 */
public class UserListPresenter implements UserListContract.UserListPresenter {

    private UserListFragment fragment;
    private UserListModel model;

    public UserListPresenter(UserListFragment fragment) {
        this.fragment = fragment;
        model = new UserListModel(this);
    }


    @Override
    public void handleResult(int type, String msg) {
        // Code 0 comes from a failed fans-list request and shows the no-network screen; code 1
        // comes from a failed follow-list request and shows the error screen; other codes are
        // ignored.
        switch (type) {
            case 0:
                fragment.showLoadFailure(msg);
                break;
            case 1:
                fragment.showLoadError(msg);
                break;
        }
    }

    @Override
    public void loadFansList() {
        model.requestFansList();
    }

    @Override
    public void loadFollowList() {
        model.requestFollowList();
    }

    @Override
    public void follow(String dstUsername, ImageView followBtn, int position) {
        model.follow(dstUsername, followBtn, position);
    }

    @Override
    public void unfollow(String dstUsername, ImageView followBtn, int position) {
        model.unfollow(dstUsername, followBtn, position);
    }

    @Override
    public void showUsers(List<CircleHomeBean.User> users) {
        fragment.showUsers(users);
    }

    @Override
    public void showToast(String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        fragment.showMessage(msg);
    }

    @Override
    public void onUnfollowSuccess(String message, ImageView followBtn, int position) {
        fragment.onUnfollowSuccess(message, followBtn, position);
    }

    @Override
    public void onFollowSuccess(String message, ImageView followBtn, int position) {
        fragment.onFollowSuccess(message, followBtn, position);
    }
}
