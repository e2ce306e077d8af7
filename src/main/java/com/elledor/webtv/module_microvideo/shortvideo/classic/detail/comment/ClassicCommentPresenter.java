/*
 * Relays calls unchanged in both directions between the comment view and the model. The
 * constructor creates the model with this presenter as its callback, so loadComments starts the
 * model's HTTP request, and the result returns to the view through showError or showComments.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicCommentBean;

import java.util.List;

public class ClassicCommentPresenter implements ClassicCommentContract.ClassicCommentPresenter {
    private ClassicCommentContract.ClassicCommentView view;
    private ClassicCommentModel model;

    public ClassicCommentPresenter(ClassicCommentContract.ClassicCommentView view) {
        this.view = view;
        model=new ClassicCommentModel(this);
    }

    @Override
    public void showError(String msg,boolean isAdd) {
        view.showError(msg,isAdd);
    }

    @Override
    public void showComments(List<ClassicCommentBean> comments, boolean isLoadMore) {
        view.showComments(comments,isLoadMore);
    }

    @Override
    public void loadComments(String proId,String page) {
        model.fetchComments(proId,page);
    }
}
