/*
 * Declares the three roles of the comment feature. The view shows results; the presenter takes
 * requests (loadComments, postComment) and also passes results on; the model makes the two network
 * calls. The boolean up flag marks a result for a page after the first, so the view appends
 * instead of replacing.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.comment;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoNewCommentBean;

public interface ShortVideoCommentContract {

    interface ShortVideoCommentView{
        void onLoadFailed(String msg, boolean up);
        void showComments(ShortVideoNewCommentBean commentBean, boolean up);
        void onCommentSuccess(String commentNum, String message);
        void showMessage(String message);
    }

    interface ShortVideoCommentPresenter{
        void onLoadFailed(String msg, boolean up);
        void showComments(ShortVideoNewCommentBean commentBean, boolean up);
        void onCommentSuccess(String commentNum, String message);
        void showMessage(String message);
        /**
         * The page number is passed as a string, and "1" marks the first load.
         */
        void loadComments(String workId, String pageNum);
        void postComment(String workId, String commentContent, String userId);
    }

    interface ShortVideoCommentModel{
        void loadComments(String workId, String pageNum);
        void postComment(String workId, String commentContent, String userId);

    }
}
