// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Posted on EventBus when a message from another user reaches the signed-in client.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class LCIMIMTypeMessageEvent {

    public AVIMTypedMessage message;
    public AVIMConversation conversation;

    public LCIMIMTypeMessageEvent(AVIMTypedMessage message, AVIMConversation conversation) {
        this.message = message;
        this.conversation = conversation;
    }
}
