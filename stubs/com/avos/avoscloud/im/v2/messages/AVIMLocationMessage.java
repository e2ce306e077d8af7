// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A location message (type -5); the app only recognises it and never sends one.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMLocationMessage extends AVIMTypedMessage {

    public AVIMLocationMessage() {
        super(-5);
    }
}
