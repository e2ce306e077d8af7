// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. One IM user (client id); it talks to the in-process LocalIMServer instead of
// LeanCloud's servers.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clients are cached per clientId in a static map, so getInstance gives the same object for an id;
 * open, close and createConversation change LocalIMServer state at once and post the callback to
 * the main thread afterwards.
 */
public class AVIMClient {

    private static final Map<String, AVIMClient> clients = new HashMap<>();

    private final String clientId;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        final LocalIMServer server = LocalIMServer.INSTANCE;
        // An empty or null id still gets its callback, with CLIENT_ID_EMPTY and the client left
        // unopened.
        final AVIMException error = clientId == null || clientId.isEmpty()
                ? new AVIMException(AVIMException.CLIENT_ID_EMPTY, "clientId is empty") : null;
        if (error == null) {
            server.open(this);
        }
        server.post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, error);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        LocalIMServer server = LocalIMServer.INSTANCE;
        server.close(this);
        server.post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversation getConversation(String conversationId) {
        return new AVIMConversation(this, conversationId);
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    /**
     * Creates a conversation of this client and the given members; with isUnique, an existing
     * conversation of exactly these members is returned instead.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        final LocalIMServer server = LocalIMServer.INSTANCE;
        if (!server.isOpen(this)) {
            server.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open"));
                }
            });
            return;
        }
        LocalIMServer.Room room = server.create(clientId, members, name, attributes, isTransient, isUnique);
        final AVIMConversation conversation = new AVIMConversation(this, room.id);
        server.post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }
}
