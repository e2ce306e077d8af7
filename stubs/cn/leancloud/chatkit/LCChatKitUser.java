// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// A chat user's profile as the app's LCChatProfileProvider supplies it.
package cn.leancloud.chatkit;

public class LCChatKitUser {

    private final String userId;
    private final String userName;
    private final String avatarUrl;

    public LCChatKitUser(String userId, String userName, String avatarUrl) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
