/*
 * Relays calls between MessageActivity and a MessageModel that it creates with itself as the
 * callback. Requests go straight to the model, and results go straight to the activity.
 */
package com.elledor.cloud.webtv.module_integral.message;

import com.elledor.webtv.commonlib.entity.intergral.MessageBean;

import java.util.List;

public class MessagePresenter implements MessageContract.MessagePresenter {
  private MessageActivity activity;
  private MessageModel model;
  public MessagePresenter(MessageActivity activity){
    this.activity = activity;
    model = new MessageModel(this);
  }
  @Override
  public void loadHistory(String userId, String lastDate) {
    model.loadHistory(userId,lastDate);
  }

  @Override
  public void markRead(String userId) {
    model.markRead(userId);
  }

  @Override
  public void showMessages(List<MessageBean> messagesList) {
    activity.showMessages(messagesList);
  }

  @Override
  public void showFailure(int code, String msg) {
    // Code 0 goes to showMessage and any other code goes to showError. The model shown only ever
    // sends 0.
    if(code==0){
      activity.showMessage(msg);
    }else{
      activity.showError(msg);
    }
  }
}
