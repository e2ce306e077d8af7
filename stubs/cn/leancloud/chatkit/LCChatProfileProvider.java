// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// The app's source of chat user profiles, set with LCChatKit.setProfileProvider.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {

    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack callBack);
}
