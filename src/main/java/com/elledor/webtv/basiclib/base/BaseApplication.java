/*
 * Base application that sets up shared libraries once per process. onCreate initializes the router
 * first, then sets the global LoadingLayout defaults. It then starts QR scanning, Hawk storage and
 * Fresco, and finally the HTTP client and statistics. Subclasses supply initComponent and initSdk.
 * The memory callbacks make Glide give up memory when the system asks.
 */
package com.elledor.webtv.basiclib.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.elledor.webtv.basiclib.R;
import com.elledor.webtv.basiclib.utils.cockroach.Cockroach;
import com.elledor.webtv.basiclib.utils.cockroach.ExceptionHandler;
import com.elledor.webtv.basiclib.utils.fresco.FrescoImageUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.weavey.loading.lib.LoadingLayout;

public abstract class BaseApplication extends Application {


    /**
     * 注册子模块的Application的初始化，所有子模块都应该继承BaseApplication，便于统一操作
     *
     * @param application 子模块需要用到的application，而不是当前的Baseapplication
     */
    public abstract void initComponent(Application application);

    public abstract void initSdk(Application application);

    /**
     * Applies global defaults for the error, empty and no-network states, including texts, images,
     * colors, sizes and the retry label. Running in onCreate means every LoadingLayout built
     * later, such as those set by BaseActivity, starts from these values.
     */
    private void configLoadingLayout() {
        LoadingLayout.getConfig()
                .setAllPageBackgroundColor(R.color.white)
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setErrorImage(R.drawable.error_content)
                .setEmptyImage(R.drawable.empty_content)
                .setNoNetworkImage(R.drawable.error_network)
                .setAllTipTextColor(R.color.base_global_gray_lv2)
                .setAllTipTextSize(14)
                .setReloadButtonText("点击重试~~")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.base_global_gray_lv2)
                .setReloadButtonWidthAndHeight(150, 40);
    }



    private void initLibraries() {
        // 二维码扫描
        ZXingLibrary.initDisplayOpinion(this);
        // Hawk
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();
        // fresco
        FrescoImageUtil.init(this);
        FrescoImageUtil.initConfig();
    }

    private void initARouter() {
        // isDebugMode always returns false, so router logging and debug mode are never turned on.
        if (isDebugMode()) {           // 这两行必须写在init之前，否则这些配置在init过程中将无效
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        ARouter.init(this);        // 尽可能早，推荐在Application中初始化
    }

    private void initCockroach() {
        //安装捕获异常处理
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        final Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            public void onUncaughtExceptionHappened(final Thread thread, Throwable throwable) {
                final String msg = "--->onUncaughtExceptionHappened:" + thread + "<---";
                // The toast is touched on the main looper because the crash may come from another
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        toast.setText("捕获到异常");
                    }
                });
            }

            @Override
            public void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();
                toast.setText("Cockroach Worked");
            }

            @Override
            public void onEnterSafeMode() {

            }

            @Override
            public void onMayBeBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                final String msg = "--->onUncaughtExceptionHappened:" + thread + "<---";
                oldHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The router is initialized first so that later code can resolve routes.
        initARouter();
        configLoadingLayout();
        initLibraries();
        // The HTTP client is initialized here, before any activity can start a request such as
        // QuestionRankModel's.
        EasyHttp.init(BaseApplication.this);

        StatService.start(BaseApplication.this);
    }

    /**
     * 低内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * 内存紧张时
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN, the same Glide call used in onLowMemory runs as well. Every
        // level, including that one, is also passed to Glide's own onTrimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).onTrimMemory(level);
    }


    private boolean isDebugMode() {
        // Always false, which fixes the branch in initARouter.
        return false;
    }
}
