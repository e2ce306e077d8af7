/*
 * Declares the view, presenter and model roles for the friend-moments screen. The view only
 * renders content and status. The model only loads or submits data. The presenter sits between
 * them: it offers the model's operations to the view and the view's display calls to the model.
 * Error reporting is narrowed in the presenter to a single handleError(type, msg), which picks one
 * of the view's status methods by a numeric code.
 */
package com.elledor.webtv.module_circle.circle.friend;

import android.content.Context;
import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public interface FriendMomentContract {

    interface FriendView {

        void showMessage(String message);

        void showLoading();

        void showNetworkError(String msg);

        void showError(String msg);

        void showToast(String msg);

        void showRetry(String msg);

        void showEmpty(String msg);

        void showMomentList(List<CircleHomeBean> list, boolean type);

        void showImage(String url, ImageView view);

        void showBadge(ImageView view, int res);

        void showPicture(String url, ImageView view);

        void showUsers(List<CircleHomeBean.User> userList);

        void showCoverImage(ImageView imageView, int resId);

        void showStatus(int id, String msg, int code);
    }

    /**
     * Holds both halves so one object can be called from either side. The upper group receives
     * results pushed up by the model, and the lower group receives requests from the view and
     * passes them down.
     */
    interface FriendPresenter {

        void showToast(String msg);

        void showLoading();

        void handleError(int type, String msg);

        void showMomentList(List<CircleHomeBean> list, boolean type);

        void showImage(String url, ImageView view);

        void showBadge(ImageView view, int res);

        void showPicture(String url, ImageView view);

        void showUsers(List<CircleHomeBean.User> userList);

        void showCoverImage(ImageView imageView, int resId);

        void showStatus(int id, String msg, int code);


        void loadImage(String url, ImageView view, int res);

        void loadThumbnail(String url, ImageView view, int res);

        String getCurrentUserId(Context context);

        void loadMoments();

        void loadFriendList(String size);

        void submitComment(String url, String content, String code);
    }

    /**
     * Apart from getCurrentUserId every method returns void, so any result has to come back
     * through the presenter the model works with.
     */
    interface FriendModel {

        void loadImage(String url, ImageView view, int res);

        void loadThumbnail(String url, ImageView view, int res);

        String getCurrentUserId(Context context);

        void loadMoments();

        void loadFriendList(String size);

        void submitComment(String url, String content, String code);
    }
}
