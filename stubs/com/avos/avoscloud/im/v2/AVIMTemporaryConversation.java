// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A conversation with a time to live; the local IM server makes none, so the app only
// meets this type in an instanceof check.
package com.avos.avoscloud.im.v2;

public class AVIMTemporaryConversation extends AVIMConversation {

    private final long expiresAt;

    AVIMTemporaryConversation(AVIMClient client, String conversationId, long expiresAt) {
        super(client, conversationId);
        this.expiresAt = expiresAt;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expiresAt;
    }
}
