// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A file message (type -6); the app only recognises it and never sends one.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMFileMessage extends AVIMTypedMessage {

    public AVIMFileMessage() {
        this(-6);
    }

    protected AVIMFileMessage(int messageType) {
        super(messageType);
    }
}
