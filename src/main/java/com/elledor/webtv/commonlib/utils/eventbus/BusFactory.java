package com.elledor.webtv.commonlib.utils.eventbus;

public class BusFactory {

    private static IBus busInstance;

    public static IBus getBus() {
        // The second check inside the lock keeps two racing callers from both creating an
        // instance.
        if (busInstance == null) {
            synchronized (BusFactory.class) {
                if (busInstance == null) {
                    busInstance = new EventBusImpl();
                }
            }
        }
        return busInstance;
    }
}
