/*
 * Declares the comment screen's three roles: the view asks the presenter to load a page, the
 * presenter passes the request to the model, and the model reports back through the presenter's
 * showError or showComments.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicCommentBean;

import java.util.List;

public interface ClassicCommentContract {
    interface ClassicCommentModel {
        void fetchComments(String proId,String page);
    }

    interface ClassicCommentPresenter {
        void showError(String msg,boolean isAdd);
        void showComments(List<ClassicCommentBean> comments, boolean isLoadMore);
        void loadComments(String proId,String page);
    }

    interface ClassicCommentView {
        void showError(String msg,boolean isAdd);
        void showComments(List<ClassicCommentBean> comments, boolean isLoadMore);
    }
}
