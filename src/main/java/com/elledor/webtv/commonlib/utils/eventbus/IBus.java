/*
 * Publish/subscribe contract that events travel over. Each event exposes an int tag, and send just
 * forwards to post.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

public interface IBus {
    void post(final IEvent event);
    void postSticky(final IEvent event);
    void register(final Object obj);
    void unregister(final Object obj);

    //部分调用方用的名字：send 为 post
    default void send(final IEvent event) {
        post(event);
    }

    interface IEvent {
        int getTag();
    }
}
