// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// Receives the profiles a provider fetched.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {

    void done(List<LCChatKitUser> userList, Exception exception);
}
