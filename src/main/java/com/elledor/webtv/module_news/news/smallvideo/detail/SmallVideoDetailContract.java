/*
 * Declares the roles of the small-video detail screen: loading a video's detail, paging its
 * comments, posting a comment and counting a view. The model issues the requests, and the
 * presenter receives the results and forwards them to the view.
 */
package com.elledor.webtv.module_news.news.smallvideo.detail;

import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public interface SmallVideoDetailContract {

    interface SmallVideoDetailView{

        void showFirstPageCommentsFailure(String failure);

        void showDetail(CatchSmallBean catchSmallBean);

        void showFailure(String failure);

        /**
         * isSmall is set by the presenter, which always passes false on the path shown.
         */
        void showCommentList(List<CatchSmallBean.Comments> list, boolean isMore, boolean isSmall);

        void showNetworkError(String error);

        void showEmpty(String msg);

        void showEmptyComments(String msg);

        void showCommentError(String error);

        void showCommentSuccess(String success);

        void showNoMoreComments(String msg);

        void showCommentsFailure(String failure);

    }

    interface SmallVideoDetailPresenter{

        void showFirstPageCommentsFailure(String failure);

        void showDetail(CatchSmallBean catchSmallBean);

        void showMessage(int code, String message);

        void countView(String id);

        /**
         * page and number are passed as strings; page "1" is treated as the first page, which
         * changes how empty and failed results are reported.
         */
        void loadComments(String page, String number, String id);

        void loadDetail(String id);

        void postComment(String id, String content, String userExID, String nickName, String headPic);

        void showEmptyComments(String msg);

        /**
         * isMore is false for page "1" and true for every later page.
         */
        void showComments(List<CatchSmallBean.Comments> list, boolean isMore);

        void showCommentError(String error);

        void showCommentSuccess(String success);

        void showNoMoreComments(String msg);

        void showCommentsFailure(String failure);

    }

    interface SmallVideoDetailModel{

        void countView(String id);

        void loadComments(String page, String number, String id);

        void loadDetail(String id);

        void postComment(String id, String content, String userExID, String nickName, String headPic);

    }

}
