// Stand-in for the LeanCloud IM cloud service, which can't be had here. A small IM server held
// in this process: it keeps the conversations, their members and every message sent, answers
// history queries from what was stored, and hands each message to the message handlers of the
// other open clients that are members of the conversation. Callbacks run on the main thread, as
// with the real SDK.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocalIMServer {

    static final LocalIMServer INSTANCE = new LocalIMServer();

    /** One conversation as the server keeps it. */
    static final class Room {
        final String id;
        final String name;
        final boolean isTransient;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Object> attributes = new HashMap<>();
        final List<AVIMMessage> messages = new ArrayList<>();

        Room(String id, String name, boolean isTransient) {
            this.id = id;
            this.name = name;
            this.isTransient = isTransient;
        }
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Set<AVIMClient> openClients = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private long lastTimestamp;

    private LocalIMServer() {
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    synchronized void open(AVIMClient client) {
        openClients.add(client);
    }

    synchronized void close(AVIMClient client) {
        openClients.remove(client);
    }

    synchronized boolean isOpen(AVIMClient client) {
        return openClients.contains(client);
    }

    synchronized Room find(String id) {
        return rooms.get(id);
    }

    synchronized Room create(String creator, Collection<String> members, String name, Map<String, Object> attributes,
                             boolean isTransient, boolean isUnique) {
        Set<String> all = new LinkedHashSet<>();
        all.add(creator);
        all.addAll(members);
        if (isUnique && !isTransient) {
            for (Room room : rooms.values()) {
                if (!room.isTransient && room.members.equals(all)) {
                    return room;
                }
            }
        }
        Room room = new Room(newId(), name, isTransient);
        room.members.addAll(all);
        if (attributes != null) {
            room.attributes.putAll(attributes);
        }
        rooms.put(room.id, room);
        return room;
    }

    /**
     * Rooms whose fields equal every condition. A room asked for by its objectId that the
     * server does not know yet is a chat room named by the app's backend: it is opened then, as
     * a transient room.
     */
    synchronized List<Room> query(Map<String, Object> conditions) {
        Object objectId = conditions.get("objectId");
        if (objectId != null && !rooms.containsKey(objectId.toString())) {
            Room room = new Room(objectId.toString(), null, true);
            rooms.put(room.id, room);
        }
        List<Room> result = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (matches(room, conditions)) {
                result.add(room);
            }
        }
        return result;
    }

    private static boolean matches(Room room, Map<String, Object> conditions) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            String key = condition.getKey();
            Object value = condition.getValue();
            Object actual;
            if ("objectId".equals(key)) {
                actual = room.id;
            } else if ("name".equals(key)) {
                actual = room.name;
            } else if ("tr".equals(key)) {
                actual = room.isTransient;
            } else if ("m".equals(key)) {
                if (!room.members.contains(String.valueOf(value))) {
                    return false;
                }
                continue;
            } else {
                actual = room.attributes.get(key.startsWith("attr.") ? key.substring(5) : key);
            }
            if (actual == null ? value != null : !actual.equals(value)) {
                return false;
            }
        }
        return true;
    }

    synchronized void join(Room room, String clientId) {
        room.members.add(clientId);
    }

    synchronized List<String> members(Room room) {
        return new ArrayList<>(room.members);
    }

    /** Stores the message and hands it to the other open clients that are members. */
    void send(AVIMClient sender, Room room, AVIMMessage message) {
        final List<AVIMClient> receivers = new ArrayList<>();
        synchronized (this) {
            lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
            message.messageId = newId();
            message.timestamp = lastTimestamp;
            message.from = sender.getClientId();
            message.conversationId = room.id;
            room.messages.add(message);
            for (AVIMClient client : openClients) {
                if (client != sender && room.members.contains(client.getClientId())) {
                    receivers.add(client);
                }
            }
        }
        for (final AVIMClient receiver : receivers) {
            final AVIMConversation conversation = receiver.getConversation(room.id);
            for (final AVIMMessageHandler handler : AVIMMessageManager.handlersFor(message)) {
                final AVIMMessage delivered = message;
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.deliver(delivered, conversation, receiver);
                    }
                });
            }
        }
    }

    /**
     * Up to limit messages sent before the given one (or, if it is unknown, before the given
     * time), oldest first. A null messageId with time 0 means "the latest".
     */
    synchronized List<AVIMMessage> history(Room room, String messageId, long before, int limit) {
        List<AVIMMessage> all = room.messages;
        int end = all.size();
        if (messageId != null || before > 0) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                AVIMMessage message = all.get(i);
                if (message.messageId.equals(messageId)) {
                    end = i;
                    break;
                }
                if (message.timestamp < before) {
                    end = i + 1;
                }
            }
        }
        return new ArrayList<>(all.subList(Math.max(0, end - limit), end));
    }

    synchronized AVIMMessage last(Room room) {
        return room.messages.isEmpty() ? null : room.messages.get(room.messages.size() - 1);
    }

    private String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }
}
