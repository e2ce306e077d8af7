/*
 * Relays between a SmallVideoDetailView and a SmallVideoDetailModel that it creates itself:
 * request methods go to the model, and the model's callbacks go to the view. It holds the view
 * interface rather than a concrete activity, so any implementation can be passed in.
 */
package com.elledor.webtv.module_news.news.smallvideo.detail;

import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public class SmallVideoDetailPresenter implements SmallVideoDetailContract.SmallVideoDetailPresenter {

    private SmallVideoDetailContract.SmallVideoDetailView view;
    private SmallVideoDetailModel model;

    public SmallVideoDetailPresenter(SmallVideoDetailContract.SmallVideoDetailView view) {
        this.view = view;
        model=new SmallVideoDetailModel(this);
    }

    @Override
    public void showFirstPageCommentsFailure(String failure) {
        view.showFirstPageCommentsFailure(failure);
    }

    @Override
    public void showDetail(CatchSmallBean catchSmallBean) {
        view.showDetail(catchSmallBean);
    }

    @Override
    public void showMessage(int code, String message) {
        // Codes outside 0 to 2 match no case and are dropped without reaching the view.
        switch (code){
            case 0:
                view.showNetworkError(message);
                break;
            case 1:
                view.showFailure(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
        }
    }

    @Override
    public void countView(String id) {
        model.countView(id);
    }

    @Override
    public void loadComments(String page, String number, String id) {
        model.loadComments(page,number,id);
    }

    @Override
    public void loadDetail(String id) {
        model.loadDetail(id);
    }

    @Override
    public void postComment(String id, String content, String userExID, String nickName, String headPic) {
        model.postComment(id,content,userExID,nickName,headPic);
    }

    @Override
    public void showEmptyComments(String msg) {
        view.showEmptyComments(msg);
    }

    @Override
    public void showComments(List<CatchSmallBean.Comments> list, boolean isMore) {
        // The third argument, isSmall, is always false on this path; isMore comes from the model,
        // false for page "1" and true for later pages.
        view.showCommentList(list,isMore,false);
    }

    @Override
    public void showCommentError(String error) {
        view.showCommentError(error);
    }

    @Override
    public void showCommentSuccess(String success) {
        view.showCommentSuccess(success);
    }

    @Override
    public void showNoMoreComments(String msg) {
        view.showNoMoreComments(msg);
    }

    @Override
    public void showCommentsFailure(String failure) {
        view.showCommentsFailure(failure);
    }
}
