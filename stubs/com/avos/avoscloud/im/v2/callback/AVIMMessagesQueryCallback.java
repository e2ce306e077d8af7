// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. Result of a history query, oldest message first.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public abstract class AVIMMessagesQueryCallback {

    public abstract void done(List<AVIMMessage> messages, AVIMException e);
}
