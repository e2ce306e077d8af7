// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A message of a known kind: -1 text, -2 image, -3 audio, -4 video, -5 location, -6 file.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessage extends AVIMMessage {

    private final int messageType;

    protected AVIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
