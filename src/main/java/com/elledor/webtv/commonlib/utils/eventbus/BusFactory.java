/*
 * Lazily builds one EventBusImpl shared by all callers; the volatile field and the second null
 * check under the class lock keep two threads from creating two instances.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

public class BusFactory {

    private static volatile IBus busInstance;

    public static IBus getBus() {
        if (busInstance == null) {
            synchronized (BusFactory.class) {
                if (busInstance == null) {
                    busInstance = new EventBusImpl();
                }
            }
        }
        return busInstance;
    }

    //部分调用方用的名字，与 getBus 相同
    public static IBus getInstance() {
        return getBus();
    }
}
