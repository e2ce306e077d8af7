/*
 * Sits between the circle detail activity and CircleDetailModel. Request methods go straight to
 * the model and result methods go straight to the activity, except the two that turn an int type
 * into a choice of view method. The presenter creates its own model and hands itself over, so the
 * two reference each other. It holds the concrete activity rather than the contract view type.
 */
package com.elledor.webtv.module_circle.circle.detail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public class CircleDetailPresenter implements CircleDetailContract.CircleDetailPresenter {
    /**
     * Held strongly for the presenter's whole life. Every result callback calls into it, including
     * outcomes that arrive after the request that caused them.
     */
    private CircleDetailActivity view;
    private CircleDetailModel model;


    public CircleDetailPresenter(CircleDetailActivity activity) {
        this.view = activity;
        // Created here with this presenter as its callback target, so each presenter has its own
        // model.
        model = new CircleDetailModel(this);
    }

    @Override
    public void showTopic(CircleHomeBean bean) {
        view.showTopic(bean);
    }

    @Override
    public void showPostList(List<CircleHomeBean.PostList> postList) {
        view.showPostList(postList);
    }

    @Override
    public void handlePermitResult(int type, String msg) {
        // Types other than 0 and 1 are dropped without any view call.
        if (type == 0)
            view.showPermitError(msg);
        else if (type == 1)
            view.onPermitAllowed();
    }

    @Override
    public void showError(int type, String msg) {
        // Values outside 0 to 2 fall through the switch and show nothing. The model uses 1 for
        // topic loads and 2 for post list loads.
        switch (type) {
            case 0:
                view.showDefaultError(msg);
                break;
            case 1:
                view.showTopicError(msg);
                break;
            case 2:
                view.showPostListError(msg);
                break;
        }
    }

    @Override
    public void showFollowSuccess(String msg) {
        view.showFollowSuccess(msg);
    }

    @Override
    public void showFollowError(String msg) {
        view.showFollowError(msg);
    }

    @Override
    public void showDeletePostError(String msg) {
        view.showDeletePostError(msg);
    }

    @Override
    public void onPostDeleted() {
        view.onPostDeleted();
    }

    @Override
    public void showDeleteTopicError(String msg) {
        view.showDeleteTopicError(msg);
    }

    @Override
    public void showCommentError(String msg) {
        view.showCommentError(msg);
    }

    @Override
    public void showCommentSuccess(String msg, int reply) {
        // reply is passed through unchanged: 1 when a non-empty reply value was sent and 0
        // otherwise.
        view.showCommentSuccess(msg, reply);
    }

    @Override
    public void showLoveError(String msg) {
        view.showLoveError(msg);
    }

    @Override
    public void showCancelLoveError(String msg) {
        view.showCancelLoveError(msg);
    }

    @Override
    public void onLoveSuccess() {
        view.onLoveSuccess();
    }

    @Override
    public void onCancelLoveSuccess() {
        view.onCancelLoveSuccess();
    }

    @Override
    public void onTopicDeleted() {
        view.onTopicDeleted();
    }

    @Override
    public void loadTopic(String topicId) {
        model.loadTopic(topicId);
    }

    @Override
    public void loadPostList(String topicId, String lastPostId) {
        // lastPostId is forwarded as is, and the model puts it into the request unchecked.
        model.loadPostList(topicId, lastPostId);
    }

    @Override
    public void followUser(String dstUser) {
        model.followUser(dstUser);
    }

    @Override
    public void checkMailPermit(String dstName) {
        model.checkMailPermit(dstName);
    }

    @Override
    public void deletePost(String id) {
        model.deletePost(id);
    }

    @Override
    public void createPost(String topicId, String content, String reply) {
        model.createPost(topicId, content, reply);
    }

    @Override
    public void loveTopic(String id) {
        model.loveTopic(id);
    }

    @Override
    public void cancelLove(String id) {
        model.cancelLove(id);
    }

    @Override
    public void deleteTopic(String id) {
        model.deleteTopic(id);
    }

}
