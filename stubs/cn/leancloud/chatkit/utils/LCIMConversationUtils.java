// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Names a conversation: a two-member chat by the other member's profile name (from the
// profile provider), any other by its own name, else by its members.
package cn.leancloud.chatkit.utils;

import android.text.TextUtils;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.Collections;
import java.util.List;

public class LCIMConversationUtils {

    public static void getConversationName(AVIMConversation conversation, final AVCallback<String> callback) {
        List<String> members = conversation.getMembers();
        String self = LCChatKit.getInstance().getCurrentUserId();
        if (!conversation.isTransient() && members.size() == 2 && members.contains(self)) {
            final String peer = members.get(0).equals(self) ? members.get(1) : members.get(0);
            LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
            if (provider == null) {
                callback.internalDone(peer, null);
                return;
            }
            provider.fetchProfiles(Collections.singletonList(peer), new LCChatProfilesCallBack() {
                @Override
                public void done(List<LCChatKitUser> userList, Exception exception) {
                    if (exception != null) {
                        callback.internalDone(null, new AVException(0, exception.getMessage()));
                        return;
                    }
                    String name = peer;
                    if (userList != null && !userList.isEmpty()) {
                        LCChatKitUser user = userList.get(0);
                        for (LCChatKitUser u : userList) {
                            if (peer.equals(u.getUserId())) {
                                user = u;
                            }
                        }
                        if (!TextUtils.isEmpty(user.getUserName())) {
                            name = user.getUserName();
                        }
                    }
                    callback.internalDone(name, null);
                }
            });
            return;
        }
        String name = conversation.getName();
        if (TextUtils.isEmpty(name)) {
            name = members.isEmpty() ? conversation.getConversationId() : TextUtils.join(",", members);
        }
        callback.internalDone(name, null);
    }
}
