/*
 * Declares the view, model and presenter roles for the follow and fans user lists; the presenter
 * sits between the other two, sending load, follow and unfollow calls down to the model and
 * results up to the view.
 */
package com.elledor.webtv.module_circle.circle.userlist.fragment;

import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * 功能描述 Mvp关注粉丝用户列表
 */
public interface UserListContract {
    interface UserListView {
        void showLoadError(String msg);

        void onUnfollowSuccess(String message, ImageView followBtn, int position);

        void onFollowSuccess(String message, ImageView followBtn, int position);

        void showLoadFailure(String msg);

        void showUsers(List<CircleHomeBean.User> users);

        void showToast(String msg);

        void showMessage(String msg);
    }

    interface UserListModel {
        void requestFollowList();

        void requestFansList();

        /**
         * The button and row position are carried through the request untouched, so the success
         * callback can update that exact row.
         */
        void follow(String dstUsername, ImageView followBtn, int position);

        void unfollow(String dstUsername, ImageView followBtn, int position);
    }

    interface UserListPresenter {
        void loadFollowList();

        void onUnfollowSuccess(String message, ImageView followBtn, int position);

        void onFollowSuccess(String message, ImageView followBtn, int position);

        void loadFansList();

        /**
         * The presenter maps type 0 to the view's load failure and type 1 to its load error.
         */
        void handleResult(int type, String msg);

        void showUsers(List<CircleHomeBean.User> users);

        void follow(String dstUsername, ImageView followBtn, int position);

        void unfollow(String dstUsername, ImageView followBtn, int position);

        void showToast(String msg);

        void showMessage(String msg);
    }
}
