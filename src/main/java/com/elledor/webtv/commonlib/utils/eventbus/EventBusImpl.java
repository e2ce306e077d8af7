/*
 * Implements IBus by forwarding every call to greenrobot's process-wide default EventBus, so all
 * IBus users share one bus.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusImpl implements IBus {

    @Override
    public void post(IEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void postSticky(IEvent event) {
        // The default bus keeps the latest sticky event of each class and delivers it to
        // subscribers that register later.
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void register(Object sub) {
        // Registers only when not yet registered. Unregister below applies the inverse check
        // before unregistering.
        if (!(EventBus.getDefault().isRegistered(sub))) {
            EventBus.getDefault().register(sub);
        }
    }

    @Override
    public void unregister(Object sub) {
        if (EventBus.getDefault().isRegistered(sub)) {
            EventBus.getDefault().unregister(sub);
        }
    }
}
