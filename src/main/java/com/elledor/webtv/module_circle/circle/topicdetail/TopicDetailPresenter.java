/*
 * Connects the topic detail view to a TopicDetailModel that it creates itself. Request methods
 * pass straight to the model, and show methods pass straight to the view. showStatus turns a
 * numeric type into one of the view's state callbacks.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.TopicDetailPresenter {
    private TopicDetailContract.TopicDetailView view;
    private TopicDetailModel model;

    public TopicDetailPresenter(TopicDetailContract.TopicDetailView view) {
        this.view = view;
        // Passing this gives the model a reference to the presenter, whose show methods lead on to
        // the view.
        model = new TopicDetailModel(this);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showResult(int type, String msg, int topicId) {
        view.showResult(type, msg, topicId);
    }

    @Override
    public void loadDetail() {
        model.loadDetail();
    }

    @Override
    public void showTags(CircleHomeBean.TagList tagList) {
        view.showTags(tagList);
    }

    @Override
    public void showStatus(int type, String msg) {
        // Maps type to a view state: 0 is empty, 1 and 5 are toast, 2 is failure, 3 is success and
        // 4 is loading error. For example, showStatus(2, "x") calls view.showFailure("x") and
        // nothing else.
        switch (type) {
            case 0:
                view.showEmpty(msg);
                break;
            case 1:
                view.showToast(msg);
                break;
            case 2:
                view.showFailure(msg);
                break;
            case 3:
                view.showSuccess(msg);
                break;
            case 4:
                view.showLoadingError(msg);
                break;
            case 5:
                view.showToast(msg);
                break;
            // Unknown types do nothing, so a new status code needs its own case here to reach the
            // view.
            default:
                break;
        }
    }

    @Override
    public void joinTopic(String topicId, String content) {
        model.joinTopic(topicId, content);
    }

    @Override
    public void publishReply(String content, String dstId, String topicId) {
        model.publishReply(content, dstId, topicId);
    }

    @Override
    public void loadTags(String id) {
        model.loadTags(id);
    }

    @Override
    public void showTopicList(List<CircleHomeBean> list, boolean isRefresh) {
        view.showTopicList(list, isRefresh);
    }

    @Override
    public void showJoinNum(String msg) {
        view.showJoinNum(msg);
    }

    @Override
    public void showCoinReward(CoinBean coinBean) {
        view.showCoinReward(coinBean);
    }

    @Override
    public void showNotice(String msg) {
        view.showNotice(msg);
    }
}
