/*
 * Fetches one page of messages over HTTP and reports the outcome to the presenter, either as a
 * list or as a numeric status with a message text. The msgId argument decides the page kind: "0"
 * is treated as the first load and any other value as loading further messages. That choice picks
 * both the isRefresh flag and the status codes sent.
 */
package com.elledor.module_home.new_message.detail;

import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

public class MessageDetailModel implements MessageDetailContract.MessageDetailModel {
    /**
     * Receives every result; the presenter builds this model and passes itself in, so the two hold
     * references to each other.
     */
    private MessageDetailPresenter presenter;

    public MessageDetailModel(MessageDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadMessages(String phone, String time, String msgId, String type) {
        // siteId comes from the shared CommonUtils instance and devType is fixed, while the other
        // four arguments pass through unchanged.
        EasyHttp.get(HomeUrl.messageListUrl)
                .params("siteId",""+ CommonUtils.getInstance().getSiteId())
                .params("devType","Android")
                .params("phone", phone)
                .params("time", time)
                .params("msgId", msgId)
                .params("type", type)
                .execute(new SimpleCallBack<List<MessageDetailBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Server code 202 is read as "no data" rather than as a failure, so it
                        // yields empty statuses 2 or 3 instead of error statuses 4 or 5.
                        if (e.getCode() == 202) {
                            // msgId must not be null, since equals is called on it here and in
                            // onSuccess.
                            if (msgId.equals("0")) {
                                presenter.showStatus(2, "暂无任何消息！");
                            } else {
                                presenter.showStatus(3, "暂无更多消息！");
                            }
                        } else {
                            if (msgId.equals("0")) {
                                presenter.showStatus(4, "请求消息失败！");
                            } else {
                                presenter.showStatus(5, "请求消息失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<MessageDetailBean> result) {
                        // A null or empty list on success is handled like code 202. Example: msgId
                        // "0" with an empty list sends status 2 with the no-messages text, while
                        // msgId "15" sends status 3 with the no-more-messages text.
                        if (result != null && result.size() > 0) {
                            if (msgId.equals("0")) {
                                // The first load reports isRefresh false and later pages report
                                // true.
                                presenter.showMessages(result, false);
                            } else {
                                presenter.showMessages(result, true);
                            }
                        } else {
                            if (msgId.equals("0")) {
                                presenter.showStatus(2, "暂无任何消息！");
                            } else {
                                presenter.showStatus(3, "暂无更多消息！");
                            }
                        }
                    }
                });
    }
}
