/*
 * Declares the three roles of the circle detail screen: the model issues network requests, the
 * presenter receives their outcomes, and the view shows them. Requests flow from view to presenter
 * to model, and results flow back from model to presenter to view. Most presenter result methods
 * mirror a view method of the same name, while the presenter's int-typed methods pick which view
 * method to call.
 */
package com.elledor.webtv.module_circle.circle.detail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public interface CircleDetailContract {
    /**
     * Callbacks the screen implements. Each one is reached through the presenter after a request
     * finishes.
     */
    interface CircleDetailView {
        void showTopic(CircleHomeBean bean);

        void showPostList(List<CircleHomeBean.PostList> list);

        void onPermitAllowed();

        void showPermitError(String msg);

        void showTopicError(String msg);

        void showPostListError(String msg);

        void showDefaultError(String msg);

        void showFollowSuccess(String msg);

        void showFollowError(String msg);

        void showDeletePostError(String msg);

        void onPostDeleted();

        void showDeleteTopicError(String msg);

        void showCommentError(String msg);

        /**
         * reply is 1 when the created post was sent with a non-empty reply value and 0 otherwise,
         * as the model sets it.
         */
        void showCommentSuccess(String msg, int reply);

        void showLoveError(String msg);

        void showCancelLoveError(String msg);

        void onLoveSuccess();

        void onCancelLoveSuccess();

        void onTopicDeleted();
    }

    /**
     * Holds both the request methods, which the view calls, and the result methods, which the
     * model calls back.
     */
    interface CircleDetailPresenter {
        void loadTopic(String topicId);

        void loadPostList(String topicId, String lastPostId);

        void checkMailPermit(String dstUsername);

        void followUser(String dstUsername);

        void deletePost(String id);

        void deleteTopic(String id);

        void createPost(String topicId, String content, String reply);

        void cancelLove(String id);

        void loveTopic(String id);

        void showTopic(CircleHomeBean bean);

        void showPostList(List<CircleHomeBean.PostList> postList);

        /**
         * type 0 reports a refusal or failure with msg, and type 1 means permission was granted.
         */
        void handlePermitResult(int type, String msg);

        /**
         * type selects the view error method: 0 for the default error, 1 for the topic and 2 for
         * the post list.
         */
        void showError(int type, String msg);

        void showFollowSuccess(String msg);

        void showFollowError(String msg);

        void showDeletePostError(String msg);

        void onPostDeleted();

        void showDeleteTopicError(String msg);

        void showCommentError(String msg);

        void showCommentSuccess(String msg, int reply);

        void showLoveError(String msg);

        void showCancelLoveError(String msg);

        void onLoveSuccess();

        void onCancelLoveSuccess();

        void onTopicDeleted();
    }

    interface CircleDetailModel {
        void loadTopic(String topicId);

        void loadPostList(String topicId, String lastPostId);

        void checkMailPermit(String dstUsername);

        void followUser(String dstUsername);

        void deletePost(String id);

        void deleteTopic(String id);

        /**
         * replay is sent as the reply parameter. Whether it is empty decides the reply flag that
         * is reported on success.
         */
        void createPost(String topicId, String content, String replay);

        void cancelLove(String id);

        void loveTopic(String id);
    }
}
