// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A message; id, sender, conversation and time are set by the local IM server when the
// message is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    String messageId;
    String from;
    String conversationId;
    long timestamp;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
