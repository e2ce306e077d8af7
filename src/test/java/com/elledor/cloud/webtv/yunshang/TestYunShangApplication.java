package com.elledor.cloud.webtv.yunshang;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The manifest's Application for tests (robolectric.properties names it). On a phone the process,
 * and with it ARouter's static state, starts afresh with each Application; Robolectric makes a new
 * Application for every test in one JVM, so what the app keeps in statics is set back first (the
 * router, the in-memory config and user, the preferences holder, the event bus) and the real onCreate then
 * registers and initialises the router against this test's Application and restores the rest from
 * this Application's storage.
 */
public class TestYunShangApplication extends YunShangApplication {

    @Override
    public void onCreate() {
        // ButterKnife lets taps through again (a tap blocks the next ones until a message it posts runs)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ARouter.class, "instance", null);
        try {
            ClassLoader loader = getClassLoader();
            ReflectionHelpers.setStaticField(loader.loadClass("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            ReflectionHelpers.setStaticField(loader.loadClass("com.alibaba.android.arouter.launcher._ARouter"), "instance", null);
            ReflectionHelpers.setStaticField(loader.loadClass("com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
            ReflectionHelpers.callStaticMethod(loader.loadClass("com.alibaba.android.arouter.core.Warehouse"), "clear");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(CommonUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(SpfManager.class, "instance", null);
        AppConfigUtil.getInstance().getConfigMap().clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
