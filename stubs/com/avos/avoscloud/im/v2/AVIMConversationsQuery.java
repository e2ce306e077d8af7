// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Finds conversations on the in-process LocalIMServer by equal fields ("objectId",
// "name", "tr", "m" for a member, other keys for attributes).
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationsQuery {

    private final AVIMClient client;
    private final Map<String, Object> conditions = new HashMap<>();

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final LocalIMServer server = LocalIMServer.INSTANCE;
        final List<AVIMConversation> found = new ArrayList<>();
        final AVIMException error = server.isOpen(client) ? null
                : new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open");
        if (error == null) {
            for (LocalIMServer.Room room : server.query(conditions)) {
                found.add(new AVIMConversation(client, room.id));
            }
        }
        server.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error == null ? found : null, error);
            }
        });
    }
}
