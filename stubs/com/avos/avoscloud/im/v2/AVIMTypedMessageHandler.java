// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A message handler for one kind of typed message.
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends AVIMMessageHandler {

    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }

    @Override
    @SuppressWarnings("unchecked")
    void deliver(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        // AVIMMessageManager hands over only messages of the class registered for this handler.
        onMessage((T) message, conversation, client);
    }
}
