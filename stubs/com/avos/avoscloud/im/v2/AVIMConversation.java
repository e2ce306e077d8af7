// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A conversation as seen by one client; its members and messages live in the
// in-process LocalIMServer.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the client and the id; each getter and call looks the room up on LocalIMServer again,
 * so an unknown room gives a null name, an empty member list and CONVERSATION_NOT_FOUND errors.
 */
public class AVIMConversation {

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public AVIMClient getClient() {
        return client;
    }

    public String getName() {
        LocalIMServer.Room room = LocalIMServer.INSTANCE.find(conversationId);
        return room == null ? null : room.name;
    }

    public boolean isTransient() {
        LocalIMServer.Room room = LocalIMServer.INSTANCE.find(conversationId);
        return room != null && room.isTransient;
    }

    public List<String> getMembers() {
        LocalIMServer.Room room = LocalIMServer.INSTANCE.find(conversationId);
        return room == null ? new ArrayList<String>() : LocalIMServer.INSTANCE.members(room);
    }

    public AVIMMessage getLastMessage() {
        LocalIMServer.Room room = LocalIMServer.INSTANCE.find(conversationId);
        return room == null ? null : LocalIMServer.INSTANCE.last(room);
    }

    public void join(final AVIMConversationCallback callback) {
        LocalIMServer server = LocalIMServer.INSTANCE;
        LocalIMServer.Room room = server.find(conversationId);
        AVIMException error = check(room, false);
        if (error == null) {
            server.join(room, client.getClientId());
        }
        finish(callback, error);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        sendMessage(message, null, callback);
    }

    public void sendMessage(AVIMMessage message, AVIMMessageOption option, AVIMConversationCallback callback) {
        LocalIMServer server = LocalIMServer.INSTANCE;
        LocalIMServer.Room room = server.find(conversationId);
        AVIMException error = check(room, true);
        if (error == null) {
            server.send(client, room, message);
        }
        finish(callback, error);
    }

    /** The latest limit messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, 0, limit, callback);
    }

    /** Up to limit messages sent before the given one, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final LocalIMServer server = LocalIMServer.INSTANCE;
        LocalIMServer.Room room = server.find(conversationId);
        final AVIMException error = check(room, false);
        final List<AVIMMessage> messages = error == null ? server.history(room, messageId, timestamp, limit) : null;
        server.post(new Runnable() {
            @Override
            public void run() {
                callback.done(messages, error);
            }
        });
    }

    private AVIMException check(LocalIMServer.Room room, boolean mustBeMember) {
        if (!LocalIMServer.INSTANCE.isOpen(client)) {
            return new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open");
        }
        if (room == null) {
            return new AVIMException(AVIMException.CONVERSATION_NOT_FOUND, "conversation not found");
        }
        // Only sending requires membership; join and queryMessages need just an open client and a
        // known room.
        if (mustBeMember && !LocalIMServer.INSTANCE.members(room).contains(client.getClientId())) {
            return new AVIMException(AVIMException.NOT_A_MEMBER, "not a member of the conversation");
        }
        return null;
    }

    private static void finish(final AVIMConversationCallback callback, final AVIMException error) {
        // With a null callback the outcome is dropped, though the join or send has already been
        // applied.
        if (callback == null) {
            return;
        }
        LocalIMServer.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error);
            }
        });
    }
}
