/*
 * A single instance, created lazily: the first getInstance call builds it, and its constructor
 * asks ARouter to inject into it. Later calls return the same object.
 */
package com.elledor.module_activities.common;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActUtils {

    private static ActUtils instance ;

    private ActUtils() {
        ARouter.getInstance().inject(this);
    }

    public static ActUtils getInstance() {
        if (instance == null) {
            instance = new ActUtils();
        }
        return instance;
    }
}
