/*
 * Relays the comment screen's calls in both directions: requests from the activity go to the
 * model, and the model's results go back to the activity unchanged. The constructor builds the
 * model with this presenter as its callback target, so the presenter must be created before any
 * request is made. None of its methods adds logic of its own.
 */
package com.elledor.module_practice.activity.detail.comment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeCommentBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeActCommentPresenter implements PracticeActCommentContract.PracticeActCommentPresenter {

    private PracticeActCommentActivity view;
    private PracticeActCommentModel model;

    public PracticeActCommentPresenter(PracticeActCommentActivity view) {
        this.view = view;
        model = new PracticeActCommentModel(this);
    }

    @Override
    public void showComments(List<PracticeCommentBean> comments, boolean isLoadMore) {
        view.showComments(comments,isLoadMore);
    }

    @Override
    public void showError(String msg, boolean loadMore) {
        view.showError(msg, loadMore);
    }

    @Override
    public void onCommentSuccess(String msg) {
        view.onCommentSuccess(msg);
    }

    @Override
    public void onVolunteerLoaded(PracticeVolunteerBean volunteer) {
        view.onVolunteerLoaded(volunteer);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void postComment(String actId, String phone, String content) {
        model.postComment(actId, phone, content);
    }

    @Override
    public void loadVolunteer(String phone) {
        model.loadVolunteer(phone);
    }

    @Override
    public void loadComments(String actId, String page) {
        model.loadComments(actId, page);
    }
}
