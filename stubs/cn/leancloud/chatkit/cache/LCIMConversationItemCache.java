// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// The signed-in user's conversation list: conversation ids with the time each was last opened
// or got a message, newest first. Kept in memory, one list per IM user.
package cn.leancloud.chatkit.cache;

import cn.leancloud.chatkit.LCChatKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LCIMConversationItemCache {

    private static final LCIMConversationItemCache instance = new LCIMConversationItemCache();

    private final Map<String, Map<String, Long>> lists = new HashMap<>();
    private long lastTime;

    public static LCIMConversationItemCache getInstance() {
        return instance;
    }

    private Map<String, Long> currentList() {
        String user = LCChatKit.getInstance().getCurrentUserId();
        String key = user == null ? "" : user;
        Map<String, Long> list = lists.get(key);
        if (list == null) {
            list = new HashMap<>();
            lists.put(key, list);
        }
        return list;
    }

    public synchronized void insertConversation(String conversationId) {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        currentList().put(conversationId, lastTime);
    }

    public synchronized void deleteConversation(String conversationId) {
        currentList().remove(conversationId);
    }

    public synchronized List<String> getSortedConversationList() {
        final Map<String, Long> list = currentList();
        List<String> ids = new ArrayList<>(list.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(list.get(b), list.get(a));
            }
        });
        return ids;
    }
}
