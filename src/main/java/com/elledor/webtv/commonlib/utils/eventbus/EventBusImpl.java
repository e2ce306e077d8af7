package com.elledor.webtv.commonlib.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusImpl implements IBus {

    @Override
    public void post(IEvent event) {
        EventBus.f().q(event);
    }

    @Override
    public void postSticky(IEvent event) {
        EventBus.f().t(event);
    }

    @Override
    public void register(Object sub) {
        // Reaches v only when o(sub) is false. Unregister below applies the inverse check before
        // calling A.
        if (!(EventBus.f().o(sub))) {
            EventBus.f().v(sub);
        }
    }

    @Override
    public void unregister(Object sub) {
        if (EventBus.f().o(sub)) {
            EventBus.f().A(sub);
        }
    }
}
