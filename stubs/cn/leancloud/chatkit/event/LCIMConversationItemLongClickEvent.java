// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Posted on EventBus when a conversation of the conversation list is long-pressed.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class LCIMConversationItemLongClickEvent {

    public AVIMConversation conversation;

    public LCIMConversationItemLongClickEvent(AVIMConversation conversation) {
        this.conversation = conversation;
    }
}
