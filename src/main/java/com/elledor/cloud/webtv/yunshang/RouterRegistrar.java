/*
 * Feeds ARouter its route tables without dex scanning: registerRoutes lists candidate class names
 * from the class path with findRouteClasses and addRouteClass, filters out any that do not load as
 * a route root, provider group or interceptor group with isRouteTable, and passes the rest to
 * LogisticsCenter's private register method by reflection. It then calls markRouterMapBuilt, which
 * writes ARouter's cached version keys so a later ARouter.init takes its cached path instead of
 * scanning. A failing register for one class is logged and the rest still go through.
 */
package com.elledor.cloud.webtv.yunshang;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 把路由表交给 ARouter。
 * ARouter 在手机上扫描 dex 找 com.alibaba.android.arouter.routes 包里的路由表；它的编译插件则把这些
 * 类名逐个交给 LogisticsCenter.register(String)，init 就不再扫描。JVM 上没有 dex，这里做插件的事：
 * 从类路径列出该包里已编译的路由根（Root）、服务组（Providers）和拦截器组（Interceptors），逐个交给
 * register（私有方法，用反射调用）；路由组（Group）由路由根按需加载。
 * init 一开始会把"已由插件注册"的标记清掉，再看版本：版本没变时读缓存的表名，否则扫描 dex。
 * 所以这里把当前版本记为 ARouter 已建过表的版本、缓存的表名留空（表已经注册过了），init 就不扫描。
 * 须在 ARouter.init 之前调用。
 */
public final class RouterRegistrar {

    private static final String TAG = "RouterRegistrar";
    /**
     * The file-name prefixes of the three kinds of table: "ARouter", the separator, the kind's
     * suffix, and the separator again, followed by the module name.
     */
    private static final String PREFIX_ROOT = "ARouter" + Consts.SEPARATOR + Consts.SUFFIX_ROOT + Consts.SEPARATOR;
    private static final String PREFIX_PROVIDERS = "ARouter" + Consts.SEPARATOR + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR;
    private static final String PREFIX_INTERCEPTORS = "ARouter" + Consts.SEPARATOR + Consts.SUFFIX_INTERCEPTORS + Consts.SEPARATOR;

    private RouterRegistrar() {
    }

    /**
     * 注册类路径上的全部路由表，并让随后的 ARouter.init 不再扫描 dex
     *
     * @return 交给 register 的类名
     */
    public static List<String> registerRoutes(Context context) {
        // The loader that loaded this class is both searched for resources and used to load the
        // candidates, so tables must be visible to it.
        ClassLoader loader = RouterRegistrar.class.getClassLoader();
        List<String> registered = new ArrayList<>();
        Method register;
        try {
            // Looked up once and made accessible, because register is private; an ARouter build
            // without this method cannot be handled at all, hence the hard failure.
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("arouter-api without LogisticsCenter.register(String)", e);
        }
        for (String className : findRouteClasses(loader)) {
            // 先自己检查：register 出错时写日志用的 ARouter.logger 在 init 之前还是 null
            if (!isRouteTable(className, loader)) {
                continue;
            }
            try {
                register.invoke(null, className);
                registered.add(className);
            } catch (IllegalAccessException e) {
                // Cannot happen normally after setAccessible(true), so it is treated as a broken
                // setup rather than a skipped class.
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The exception thrown by register itself is in getCause; logging it and moving on
                // lets the other tables still register.
                Log.e(TAG, "register " + className + " failed", e.getCause());
            }
        }
        // Written even when no class was registered, as long as package info is available.
        markRouterMapBuilt(context);
        return registered;
    }

    /**
     * 类路径上 com.alibaba.android.arouter.routes 包里的路由根、服务组和拦截器组的类名（不含内部类）
     */
    public static Set<String> findRouteClasses(ClassLoader loader) {
        // The resource name of a package uses "/" instead of ".", as getResources expects.
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        // TreeSet drops names found in more than one class-path entry and keeps them sorted, so
        // each table is registered once and in a stable order.
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // A directory on disk: only its direct entries are listed, and subdirectories are
                // dropped by the ".class" check in addRouteClass.
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            addRouteClass(names, file);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    // Caching is turned off so that closing this JarFile with the try block does
                    // not close a shared instance the class loader may still use.
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            // Only direct children of the package: an entry with another "/" after
                            // the package directory belongs to a subpackage and is skipped.
                            if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                                addRouteClass(names, entry.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list " + Consts.ROUTE_ROOT_PAKCAGE, e);
        }
        return names;
    }

    private static void addRouteClass(Set<String> names, String fileName) {
        if (!fileName.endsWith(".class")) {
            return;
        }
        // Strips ".class" to get the simple name, for example prefix + "app.class" becomes prefix
        // + "app".
        String simpleName = fileName.substring(0, fileName.length() - ".class".length());
        for (String prefix : new String[]{PREFIX_ROOT, PREFIX_PROVIDERS, PREFIX_INTERCEPTORS}) {
            // 模块名之后再有 "$" 的是内部类
            if (simpleName.startsWith(prefix) && simpleName.indexOf('$', prefix.length()) < 0) {
                names.add(Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + simpleName);
            }
        }
    }

    private static boolean isRouteTable(String className, ClassLoader loader) {
        try {
            // Loaded with initialize set to false, so the class's static initializers do not run
            // just to check its type.
            Class<?> clazz = Class.forName(className, false, loader);
            if (IRouteRoot.class.isAssignableFrom(clazz) || IProviderGroup.class.isAssignableFrom(clazz)
                    || IInterceptorGroup.class.isAssignableFrom(clazz)) {
                return true;
            }
            Log.w(TAG, className + " is no route table");
        } catch (ClassNotFoundException | LinkageError e) {
            Log.e(TAG, "cannot load " + className, e);
        }
        return false;
    }

    /**
     * 把当前版本写成 ARouter 已建过路由表的版本，缓存的表名清空，init 就走"读缓存"而不扫描 dex
     */
    private static void markRouterMapBuilt(Context context) {
        PackageInfo packageInfo;
        try {
            // Flag 0 asks for basic package info, which includes versionName and versionCode.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info, ARouter.init will scan for route tables", e);
            return;
        }
        // Without a versionName nothing is written, so init does not find the keys set here.
        if (packageInfo.versionName == null) {
            Log.w(TAG, "no versionName in the manifest, ARouter.init will fail");
            return;
        }
        // Stores the current version under ARouter's last-version keys and removes the cached
        // table names; commit writes synchronously before this method returns.
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putString(Consts.LAST_VERSION_NAME, packageInfo.versionName)
                .putInt(Consts.LAST_VERSION_CODE, packageInfo.versionCode)
                .remove(Consts.AROUTER_SP_KEY_MAP)
                .commit();
    }
}
