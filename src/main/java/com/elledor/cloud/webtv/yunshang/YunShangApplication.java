package com.elledor.cloud.webtv.yunshang;

import android.app.Application;
import android.util.Log;

import com.elledor.webtv.basiclib.base.BaseAppConfig;
import com.elledor.webtv.basiclib.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 壳工程的Application（清单里的 android:name）：
 * 先把路由表交给 ARouter（BaseApplication.onCreate 里初始化 ARouter），
 * 再把自己交给 BaseAppConfig.applicationClassNames 里各模块的Application：
 * 先全部 initComponent，再全部 initSdk。没有编进来的模块跳过。
 */
public class YunShangApplication extends BaseApplication {

    private static final String TAG = "YunShangApplication";

    private final List<BaseApplication> moduleApplications = new ArrayList<>();

    @Override
    public void onCreate() {
        RouterRegistrar.registerRoutes(this);
        super.onCreate();
        loadModuleApplications();
        initComponent(this);
        initSdk(this);
    }

    @Override
    public void initComponent(Application application) {
        for (BaseApplication module : moduleApplications) {
            module.initComponent(application);
        }
    }

    @Override
    public void initSdk(Application application) {
        for (BaseApplication module : moduleApplications) {
            module.initSdk(application);
        }
    }

    /**
     * 各模块的Application，按 BaseAppConfig 中的顺序
     */
    public List<BaseApplication> getModuleApplications() {
        return moduleApplications;
    }

    private void loadModuleApplications() {
        moduleApplications.clear();
        for (String className : BaseAppConfig.applicationClassNames) {
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "module not built: " + className);
                continue;
            }
            try {
                moduleApplications.add((BaseApplication) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + className, e);
            }
        }
    }
}
