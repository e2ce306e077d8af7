/*
 * Declares the three roles of the message screen. The view shows a list, a notice or an error, and
 * the model issues history and mark-read requests. The presenter forwards requests and relays
 * results, with each failure carrying a code.
 */
package com.elledor.cloud.webtv.module_integral.message;

import com.elledor.webtv.commonlib.entity.intergral.MessageBean;

import java.util.List;

public interface MessageContract {
  interface MessageView{
    void showMessages(List<MessageBean> messagesList);
    void showMessage(String msg);
    void showError(String msg);
  }

  interface MessageModel{
    void loadHistory(String userId,String lastDate);
    void markRead(String userId);
  }

  interface MessagePresenter{
    void loadHistory(String userId,String lastDate);
    void markRead(String userId);
    void showMessages(List<MessageBean> messagesList);
    void showFailure(int code,String msg);
  }
}
