/*
 * Defines the roles of the circle user page. The presenter starts work such as loading the profile
 * and more topics, follow, unfollow, block, unblock and a mail permission check. The model
 * performs the same requests and sends its results back through the presenter's show methods.
 * Those methods lead to the view's display callbacks, which have one success and one error
 * callback per action.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.CircleUCenterBean;

import java.util.List;

/**
 * 个人主页契约类
 */
public interface CircleUserContract {
    /**
     * Display side: each action has its own success and error callback, plus profile, topic list,
     * title, chat hint, refresh and message callbacks.
     */
    interface CircleUserView{
        /**
         * 展示获取到的信息
         */
        void showUserInfo(CircleUCenterBean circleUCenterBean);

        /**
         * 展示数据加载失败
         */
        void showLoadFailure(String msgException);

        /**
         * 展示不可消息
         */
        void showPermitDenied(String msgException);

        /**
         * 显示更多的话题
         */
        void showMoreTopics(List<CircleHomeBean> circleHomeBeans);

        /**
         * 显示用户名
         */
        void showUserTitle(String msgException);

        /**
         * 显示用户发言信息
         */
        void showChatHint(String msgException);

        /**
         * 隐藏刷新控件
         */
        void hideRefresh();

        /**
         * 显示关注成功
         */
        void showFollowSuccess(String msgException);
        /**
         * 显示加载信息
         */
        void showMessage(String msgException);

        /**
         * 显示关注失败
         */
        void showFollowError(String exception);

        /**
         * 显示屏蔽成功
         */
        void showBlockSuccess(String exception);

        /**
         * 显示屏蔽失败
         */
        void showBlockError(String exception);

        /**
         * 显示取关成功
         */
        void showUnfollowSuccess(String exception);

        /**
         * 显示取关失败
         */
        void showUnfollowError(String exception);

        /**
         * 显示取消成功
         */
        void showUnblockSuccess(String exception);

        /**
         * 显示取消失败
         */
        void showUnblockError(String exception);

    }


    /**
     * Both starts requests and receives their results. showStatus takes a numeric code and
     * showPermitResult takes a flag with a message; the implementing class decides how these reach
     * the view.
     */
    interface CircleUserPresenter{
        void loadUserCenter(String username, String dstUserName, String lastTopicId);

        void showUserInfo(CircleUCenterBean circleUCenterBean);

        void showStatus(int statusCode, String msgException);

        void showMoreTopics(List<CircleHomeBean> circleHomeBeans);

        void unfollowUser(String dstUsername);

        void blockUser(String dstUsername);

        void followUser(String dstUsername);

        void checkMailPermit(String dstUsername);

        void unblockUser(String username);

        void loadMoreTopics(String username, String dstUserName, String lastTopicId);

        /**
         * The first argument says whether chatting is allowed: the model passes 0 with a reason
         * when it is not, and 1 when it is.
         */
        void showPermitResult(int i, String s);

        void showFollowSuccess(String s);

        void showBlockSuccess(String s);

        void showUnfollowSuccess(String s);

        void showUnfollowError(String s);

        void showFollowError(String s);

        void showUnblockSuccess(String s);

        void showUnblockError(String s);

        void showBlockError(String s);
    }


    /**
     * Request side, with one method per network call and no display methods; results go back to a
     * presenter.
     */
    interface CircleUserModel{
        void loadUserCenter(String username, String dstUserName, String lastTopicId);

        void unfollowUser(String dstUsername);

        void blockUser(String dstUsername);

        void followUser(String dstUsername);

        void checkMailPermit(String dstUsername);

        void loadMoreTopics(String username, String dstUserName, String lastTopicId);

        void unblockUser(String username);
    }
}
