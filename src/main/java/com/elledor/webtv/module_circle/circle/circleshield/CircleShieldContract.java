/*
 * Defines the view, presenter and model roles of the shield screen. The model runs the block,
 * unblock and load requests and reports to the presenter's show methods, which the view mirrors.
 * The tapped ImageView travels with each block or unblock request so its result can update that
 * row's button.
 */
package com.elledor.webtv.module_circle.circle.circleshield;

import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * 屏蔽管理: the users the signed-in user has shielded, each of which can be let through again.
 */
public interface CircleShieldContract {

    interface CircleShieldView {
        void showBlockedUsers(List<CircleHomeBean.User> users);

        void showBlockSuccess(String msg, ImageView imageView);

        void showBlockError(String msg);

        void showUnblockSuccess(String msg, ImageView imageView);

        void showUnblockError(String msg);

        void showEmpty(String msg);

        void showError(String msg);
    }

    interface CircleShieldPresenter {
        void blockUser(String dstUsername, ImageView imageView);

        void unblockUser(String dstUsername, ImageView imageView);

        void loadBlockedUsers();

        void showBlockError(String msg);

        void showBlockSuccess(String msg, ImageView imageView);

        void showUnblockError(String msg);

        void showUnblockSuccess(String msg, ImageView imageView);

        void showBlockedUsers(List<CircleHomeBean.User> users);

        /**
         * type 0 empty, 1 failed.
         */
        void showResult(int type, String msg);
    }

    /**
     * Results return through the presenter, not as return values.
     */
    interface CircleShieldModel {
        void blockUser(String dstUsername, ImageView imageView);

        void unblockUser(String dstUsername, ImageView imageView);

        void loadBlockedUsers();
    }
}
