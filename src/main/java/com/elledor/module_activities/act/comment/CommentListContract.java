/*
 * Groups the interfaces for the comment screen's model, presenter and view. The shown model takes
 * requests and reports back through onCommentsLoaded, onLoadError, onPostResult and showMessage.
 * CommentListFragment implements the view.
 */
package com.elledor.module_activities.act.comment;

import com.elledor.webtv.commonlib.entity.act.ActCommentBean;

import java.util.List;

public class CommentListContract {

    public interface CommentListPresenter {
        void postComment(int actId, String content);

        void loadComments(int actId, int lastCommentId);

        /**
         * isFirstPage is true when the request used cursor 0.
         */
        void onLoadError(String message, boolean isFirstPage);

        void showMessage(String message);

        void onPostResult(boolean isSuccess, String message);

        void onCommentsLoaded(List<ActCommentBean> comments, boolean isFirstPage);
    }

    public interface CommentListModel {
        void postComment(int actId, String pendingComment);

        void loadComments(int actId, int lastCommentId);
    }

    public interface CommentListView {
        void showLoadError(String message, boolean isFirstPage);

        void showMessage(String message);

        void showEmpty(boolean isFirstPage);

        void showPostResult(boolean isSuccess, String message);

        void showComments(List<ActCommentBean> comments, boolean isFirstPage);
    }
}
