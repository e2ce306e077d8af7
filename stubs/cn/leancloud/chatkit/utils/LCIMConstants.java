// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Intent keys and actions of the chat screens.
package cn.leancloud.chatkit.utils;

public class LCIMConstants {

    /** Extra: the client id of the user to chat with. */
    public static final String PEER_ID = "cn.leancloud.chatkit.peer_id";
    /** Extra: the id of the conversation to open. */
    public static final String CONVERSATION_ID = "cn.leancloud.chatkit.conversation_id";
    /** Action of the activity that opens a conversation from the conversation list. */
    public static final String CONVERSATION_ITEM_CLICK_ACTION = "cn.leancloud.chatkit.conversation_item_click_action";
}
