/*
 * Declares the three roles of the comment screen: the view shows results, and the model performs
 * the requests. The presenter sits between them, accepting the view's three requests and the
 * model's five result callbacks.
 */
package com.elledor.module_practice.activity.detail.comment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeCommentBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 评论列表
 */
public interface PracticeActCommentContract {

    interface PracticeActCommentView {

        void showComments(List<PracticeCommentBean> comments, boolean isLoadMore);

        void showError(String msg, boolean loadMore);

        void onCommentSuccess(String msg);

        void onVolunteerLoaded(PracticeVolunteerBean volunteer);

        void showMessage(String msg);
    }

    interface PracticeActCommentPresenter {

        void showComments(List<PracticeCommentBean> comments, boolean isLoadMore);

        void showError(String msg, boolean loadMore);

        void onCommentSuccess(String msg);

        void onVolunteerLoaded(PracticeVolunteerBean volunteer);

        void showMessage(String msg);

        void postComment(String actId, String phone, String content);

        void loadVolunteer(String phone);

        /**
         * page is a decimal string; the model compares it with "1" to set the load-more flag of
         * the result.
         */
        void loadComments(String actId, String page);
    }

    interface PracticeActCommentModel {

        void postComment(String actId, String phone, String content);

        void loadVolunteer(String phone);

        void loadComments(String actId, String page);
    }
}
