// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Result of a conversation call that returns nothing (join, send).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
