// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Sending options; the local IM server delivers every message at once, so priority has
// no effect.
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {

    public enum MessagePriority {
        High,
        Normal,
        Low
    }

    private MessagePriority priority = MessagePriority.Normal;

    public void setPriority(MessagePriority priority) {
        this.priority = priority;
    }

    public MessagePriority getPriority() {
        return priority;
    }
}
