/*
 * Sets up the shell application in a fixed order: registers route tables, runs the base onCreate,
 * stores site settings from a raw JSON resource into CommonUtils, then creates the module
 * Application objects named in BaseAppConfig.applicationClassNames by reflection. The overridden
 * initComponent and initSdk forward to each created module in list order, and onCreate calls them
 * one after the other, so all modules finish initComponent before any runs initSdk. The module
 * list is shared state filled by loadModuleApplications and read by both forwarders.
 */
package com.elledor.cloud.webtv.yunshang;

import android.app.Application;
import android.util.Log;

import com.elledor.webtv.basiclib.base.BaseAppConfig;
import com.elledor.webtv.basiclib.base.BaseApplication;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 壳工程的Application（清单里的 android:name）：
 * 先把路由表交给 ARouter（BaseApplication.onCreate 里初始化 ARouter），
 * 再把本站点的设置（res/raw/site_settings.json，如金币、积分开关）经 CommonUtils 存入，
 * 然后把自己交给 BaseAppConfig.applicationClassNames 里各模块的Application：
 * 先全部 initComponent，再全部 initSdk。没有编进来的模块跳过。
 */
public class YunShangApplication extends BaseApplication {

    private static final String TAG = "YunShangApplication";

    /**
     * Filled by loadModuleApplications during onCreate; empty before that, so the forwarders do
     * nothing if called earlier.
     */
    private final List<BaseApplication> moduleApplications = new ArrayList<>();

    @Override
    public void onCreate() {
        // Must precede super.onCreate, because the routes have to be registered before ARouter
        // initialises there.
        RouterRegistrar.registerRoutes(this);
        super.onCreate();
        loadSiteSettings();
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
        // Returns the list itself, not a copy, so changes made by a caller are seen by
        // initComponent and initSdk.
        return moduleApplications;
    }

    private void loadSiteSettings() {
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.site_settings), StandardCharsets.UTF_8)) {
            // The root must be a JSON object and each value a primitive; every value is stored as
            // its string form, for example true becomes "true".
            for (Map.Entry<String, JsonElement> setting : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                CommonUtils.getInstance().put(setting.getKey(), setting.getValue().getAsString());
            }
        } catch (IOException e) {
            // A missing or unreadable settings file stops start-up rather than running without the
            // switches.
            throw new IllegalStateException("cannot read the site settings", e);
        }
    }

    private void loadModuleApplications() {
        // Cleared so a repeated call does not create each module twice.
        moduleApplications.clear();
        for (String className : BaseAppConfig.applicationClassNames) {
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // An absent class is expected when that module is not part of the build, so it is
                // only logged.
                Log.i(TAG, "module not built: " + className);
                continue;
            }
            try {
                // Needs an accessible no-argument constructor; the new instance receives this
                // application through initComponent and initSdk.
                moduleApplications.add((BaseApplication) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + className, e);
            }
        }
    }
}
