// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. An image message (type -2); the app only recognises it and never sends one.
package com.avos.avoscloud.im.v2.messages;

public class AVIMImageMessage extends AVIMFileMessage {

    public AVIMImageMessage() {
        super(-2);
    }
}
