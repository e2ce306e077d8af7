/*
 * Callbacks reporting a chat connection opening, failing, or delivering an incoming chat message.
 */
package com.elledor.webtv.module_live.teletext.newchatroom.roomutil;

import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;

public interface ChatRoomConnectListener {
    void onConnected();

    void onConnectFailed();

    void onMessageReceived(TeleTextMessageBean message);
}
