// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A video message (type -4); the app only recognises it and never sends one.
package com.avos.avoscloud.im.v2.messages;

public class AVIMVideoMessage extends AVIMFileMessage {

    public AVIMVideoMessage() {
        super(-4);
    }
}
