// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. An audio message (type -3); the app only recognises it and never sends one.
package com.avos.avoscloud.im.v2.messages;

public class AVIMAudioMessage extends AVIMFileMessage {

    public AVIMAudioMessage() {
        super(-3);
    }
}
