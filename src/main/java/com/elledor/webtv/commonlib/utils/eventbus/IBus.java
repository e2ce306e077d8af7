package com.elledor.webtv.commonlib.utils.eventbus;

public interface IBus {
    void post(final IEvent event);
    void postSticky(final IEvent event);
    void register(final Object obj);
    void unregister(final Object obj);

    //部分调用方用的名字：send、a 为 post，c 为 register，d 为 unregister
    default void send(final IEvent event) {
        post(event);
    }

    default void a(final IEvent event) {
        post(event);
    }

    default void c(final Object obj) {
        register(obj);
    }

    default void d(final Object obj) {
        unregister(obj);
    }

    /**
     * Tag values are not unique: several event classes return 0 or 2.
     */
    interface IEvent {
        int getTag();
    }
}
