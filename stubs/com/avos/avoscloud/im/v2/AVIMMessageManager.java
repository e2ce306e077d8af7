// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Keeps the message handlers; a delivered message goes to every handler registered for
// its class or a superclass of it.
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;

public class AVIMMessageManager {

    private static final List<Class<? extends AVIMMessage>> classes = new ArrayList<>();
    private static final List<AVIMMessageHandler> handlers = new ArrayList<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> clazz, AVIMMessageHandler handler) {
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i) == handler && classes.get(i) == clazz) {
                return;
            }
        }
        classes.add(clazz);
        handlers.add(handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> clazz, AVIMMessageHandler handler) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i) == handler && classes.get(i) == clazz) {
                handlers.remove(i);
                classes.remove(i);
            }
        }
    }

    static synchronized List<AVIMMessageHandler> handlersFor(AVIMMessage message) {
        List<AVIMMessageHandler> result = new ArrayList<>();
        for (int i = 0; i < handlers.size(); i++) {
            if (classes.get(i).isInstance(message)) {
                result.add(handlers.get(i));
            }
        }
        return result;
    }
}
