// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Holds the signed-in IM client (on the in-process IM server of the com.avos stand-in) and the
// profile provider. While a client is open, messages other users send to it are added to the
// conversation list cache and posted on EventBus as LCIMIMTypeMessageEvent.
package cn.leancloud.chatkit;

import android.content.Context;

import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import org.greenrobot.eventbus.EventBus;

public final class LCChatKit {

    private static final LCChatKit instance = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private String currentUserId;

    private final AVIMTypedMessageHandler<AVIMTypedMessage> messageHandler = new AVIMTypedMessageHandler<AVIMTypedMessage>() {
        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            if (client.getClientId().equals(currentUserId)) {
                if (!conversation.isTransient()) {
                    LCIMConversationItemCache.getInstance().insertConversation(conversation.getConversationId());
                }
                EventBus.getDefault().post(new LCIMIMTypeMessageEvent(message, conversation));
            }
        }
    };

    private LCChatKit() {
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    public static LCChatKit getInstance() {
        return instance;
    }

    /** appId and appKey name a LeanCloud app; the in-process IM server needs neither. */
    public void init(Context context, String appId, String appKey) {
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void open(final String userId, final AVIMClientCallback callback) {
        AVIMClient.getInstance(userId).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    currentUserId = userId;
                }
                callback.done(client, e);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        AVIMClient client = getClient();
        if (client == null) {
            callback.done(null, null);
            return;
        }
        client.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                currentUserId = null;
                callback.done(client, e);
            }
        });
    }

    public AVIMClient getClient() {
        return currentUserId == null ? null : AVIMClient.getInstance(currentUserId);
    }
}
