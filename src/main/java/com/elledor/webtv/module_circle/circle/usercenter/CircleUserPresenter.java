/*
 * Relays the user-center screen between CircleUserActivity and CircleUserModel. Load, follow,
 * unfollow, block, unblock and mail-permission requests from the screen go straight to the model,
 * and the model's results come back through the show methods to the matching activity method. The
 * presenter builds its own model and hands it this instance, so every model reply returns here
 * before it reaches the activity. Two methods, showPermitResult and showStatus, choose the
 * activity method from an integer type code; the other methods pass their arguments through
 * unchanged.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.CircleUCenterBean;

import java.util.List;

/**
 * 功能描述 圈子用户中心Presenter
 */

public class CircleUserPresenter implements CircleUserContract.CircleUserPresenter{

    private CircleUserActivity activity;
    private CircleUserModel model;

    public CircleUserPresenter(CircleUserActivity activity){
        this.activity = activity;
        // Passing this gives the model the callback target it uses to report results through the
        // show methods below.
        model = new CircleUserModel(this);
    }
    @Override
    public void loadUserCenter(String username, String siteId, String usernameFrom) {
        model.loadUserCenter(username,siteId,usernameFrom);
    }

    @Override
    public void showUserInfo(CircleUCenterBean ucenterInfo) {
        activity.showUserInfo(ucenterInfo);
    }

    @Override
    public void loadMoreTopics(String lastTopicId, String username, String siteId) {
        model.loadMoreTopics(lastTopicId,username,siteId);
    }

    @Override
    public void showMoreTopics(List<CircleHomeBean> topicList) {
        activity.showMoreTopics(topicList);
    }

    @Override
    public void checkMailPermit(String username) {
        model.checkMailPermit(username);
    }

    @Override
    public void showPermitResult(int type,String msg) {
        // Type 0 sets the activity title from msg, and type 1 hides the refresh indicator and
        // ignores msg; any other code does nothing.
        switch (type){
            case 0:
                activity.showUserTitle(msg);
                break;
            case 1:
                activity.hideRefresh();
                break;
        }
    }

    @Override
    public void unfollowUser(String uid) {
        model.unfollowUser(uid);
    }

    @Override
    public void showUnfollowSuccess(String msg) {
        activity.showUnfollowSuccess(msg);
    }

    @Override
    public void showUnfollowError(String msg) {
        activity.showUnfollowError(msg);
    }

    @Override
    public void followUser(String uid) {
        model.followUser(uid);
    }

    @Override
    public void showFollowSuccess(String msg) {
        activity.showFollowSuccess(msg);
    }

    @Override
    public void showFollowError(String msg) {
        activity.showFollowError(msg);
    }

    @Override
    public void blockUser(String uid) {
        model.blockUser(uid);
    }

    @Override
    public void showBlockSuccess(String msg) {
        activity.showBlockSuccess(msg);
    }

    @Override
    public void showBlockError(String msg) {
        activity.showBlockError(msg);
    }

    @Override
    public void showStatus(int type, String msg) {
        // Maps the model's status code to a screen reaction: 0 for insufficient permission, 1 for
        // a chat hint, 2 for a plain message and 3 for a load failure; unknown codes are dropped
        // silently.
        switch (type){
            case 1:
                activity.showChatHint(msg);
                break;
            case 0://权限不足
                activity.showPermitDenied(msg);
                break;
            case 3: //加载失败
                activity.showLoadFailure(msg);
                break;
            case 2:
                activity.showMessage(msg);
                break;
        }
    }

    @Override
    public void unblockUser(String uid) {
        model.unblockUser(uid);
    }

    @Override
    public void showUnblockSuccess(String msg) {
        activity.showUnblockSuccess(msg);
    }

    @Override
    public void showUnblockError(String msg) {
        activity.showUnblockError(msg);
    }
}
