/*
 * Sits between the detail activity and its model. Load requests go straight to the model, and the
 * model's results come back here to become calls on the activity. Status codes pair up as refresh
 * result, empty and error, with the even code meaning isRefresh false and the odd code true.
 */
package com.elledor.module_home.new_message.detail;

import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

public class MessageDetailPresenter implements MessageDetailContract.MessageDetailPresenter{
    private MessageDetailActivity activity;
    private MessageDetailModel model;

    public MessageDetailPresenter(MessageDetailActivity activity) {
        this.activity = activity;
        // The model is built with this presenter as its callback, so it exists as soon as the
        // presenter does.
        model = new MessageDetailModel(this);
    }

    @Override
    public void loadMessages(String phone, String time, String msgId, String type) {
        model.loadMessages(phone, time, msgId, type);
    }

    @Override
    public void showMessages(List<MessageDetailBean> data, boolean isRefresh) {
        activity.showMessages(data, isRefresh);
    }

    @Override
    public void showStatus(int type, String msg) {
        // Codes outside 0 to 5 fall through with no effect. Example: code 3 calls showEmpty with
        // isRefresh true.
        switch (type){
            case 0:
                activity.showRefreshResult(msg, false);
                break;
            case 1:
                activity.showRefreshResult(msg, true);
                break;
            case 2:
                activity.showEmpty(msg, false);
                break;
            case 3:
                activity.showEmpty(msg, true);
                break;
            case 4:
                activity.showError(msg, false);
                break;
            case 5:
                activity.showError(msg, true);
                break;
        }
    }
}
