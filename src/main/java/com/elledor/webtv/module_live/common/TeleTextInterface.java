/*
 * Groups two one-method callbacks: one receives a sent comment string, the other signals live
 * start.
 */
package com.elledor.webtv.module_live.common;

/**
 * 直播界面回调
 */

public interface TeleTextInterface {
    interface TeleTextComment {//讨论
        void onCommentSent(String comment);
    }

    interface TeleTextLive {//直播初始化
        void onLiveStarted();
    }
}
