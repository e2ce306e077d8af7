/*
 * Receives typed IM messages and forwards text messages to the event bus, where the comment
 * fragment's getMessage appends them to its list. The fragment registers an instance for text
 * messages in initView and unregisters it in onDestroy. Message receipts are ignored.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.utils.Event;

public class TeleTextMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    //消息回执，不做处理
    @Override
    public void onMessageReceipt(AVIMTypedMessage receiveData, AVIMConversation conversation, AVIMClient client) {

    }

    /**
     * 接收到消息后的处理逻辑
     */
    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        // Only type -1, marked as text, is posted; every other case casts to its message class and
        // stops, so images, audio, video, location and file messages never reach the list.
        switch (message.getMessageType()) {
            case -1://文字消息
                // Posting through the bus leaves thread handling to the subscriber, whose MAIN
                // thread mode delivers the message on the UI thread.
                BusFactory.getBus().post(new Event.TeleTextEventMessage(message));
                break;
            case -2://图片消息
                AVIMImageMessage imageMessage = (AVIMImageMessage) message;
                break;
            case -3://音频消息
                AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
                break;
            case -4://视频消息
                AVIMVideoMessage videoMessage = (AVIMVideoMessage) message;
                break;
            case -5://地址位置消息
                AVIMLocationMessage locationMessage = (AVIMLocationMessage) message;
                break;
            case -6://文件消息
                AVIMFileMessage fileMessage = (AVIMFileMessage) message;
                break;
        }
    }
}
