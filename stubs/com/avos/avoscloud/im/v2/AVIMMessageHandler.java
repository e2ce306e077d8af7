// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Receives messages that other clients send to an open client's conversations.
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    void deliver(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        onMessage(message, conversation, client);
    }
}
