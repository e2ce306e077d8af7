/*
 * Declares the three roles of the message detail screen: the view renders lists and empty, error
 * or refresh states, the presenter routes requests and results, and the model fetches messages.
 */
package com.elledor.module_home.new_message.detail;

import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

public interface MessageDetailContract {
    interface MessageDetailView {
        /**
         * isRefresh tells the view which loading path a result belongs to.
         */
        void showMessages(List<MessageDetailBean> data, boolean isRefresh);
        void showEmpty(String msg, boolean isRefresh);
        void showError(String msg, boolean isRefresh);
        void showRefreshResult(String msg, boolean isRefresh);
    }

    interface MessageDetailPresenter {
        void loadMessages(String phone, String time, String msgId, String type);
        void showMessages(List<MessageDetailBean> data, boolean isRefresh);
        /**
         * type is a small integer code that the presenter maps onto one of the view's status
         * methods.
         */
        void showStatus(int type, String msg);
    }

    interface MessageDetailModel {
        void loadMessages(String phone, String time, String msgId, String type);
    }
}
