// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Unread counts of a conversation changed. The in-process IM server delivers every message at
// once, so nothing is ever held offline and this event is never posted.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class LCIMOfflineMessageCountChangeEvent {

    public AVIMConversation conversation;
}
