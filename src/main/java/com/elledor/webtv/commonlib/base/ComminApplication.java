/*
 * Application subclass that keeps static handles to itself and to the Application context.
 * initComponent restores saved login data and settings into memory through CommonUtils, and
 * initSdk starts the LeanCloud chat kit with the channel's app id and key. Both are overrides of
 * BaseApplication. Aliyun push starts only when initCloudPush is called explicitly.
 */
package com.elledor.webtv.commonlib.base;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.base.BaseApplication;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.ChannelConfigService;
import com.elledor.webtv.commonlib.utils.CustomUserProvider;
import com.elledor.webtv.commonlib.utils.push.PushTools;

import cn.leancloud.chatkit.LCChatKit;

/**
 * 公共模块的Application：
 * initComponent 把本地保存的登录信息和站点设置恢复到内存；
 * initSdk 初始化即时通讯（聊天用户资料由 CustomUserProvider 提供）；
 * 推送在用户同意隐私协议后由启动页调用 initCloudPush 初始化。
 */
public class ComminApplication extends BaseApplication {

    private static ComminApplication instance;
    private static Application application;

    public ComminApplication() {
        instance = this;
    }

    /**
     * Builds an instance if the system has not created one yet; constructing one here does not run
     * onCreate, so getApplication still depends on onCreate or an init method having run.
     */
    public static ComminApplication getInstance() {
        if (instance == null) {
            instance = new ComminApplication();
        }
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    @Override
    public void initComponent(Application application) {
        ComminApplication.application = application;
        CommonUtils.getInstance().restore();
    }

    @Override
    public void initSdk(Application application) {
        ComminApplication.application = application;
        ChannelConfigService config = ARouter.getInstance().navigation(ChannelConfigService.class);
        // The profile provider is set before init, so chat user profiles resolve through
        // CustomUserProvider once the kit is running.
        LCChatKit.getInstance().setProfileProvider(CustomUserProvider.getInstance());
        LCChatKit.getInstance().init(application, config.getLEAN_CLOUD_APPID(), config.getLEAN_CLOUD_APPKEY());
    }

    /**
     * 初始化阿里云推送并注册设备；已登录时把推送账号绑定到用户手机号
     */
    public void initCloudPush(Application application) {
        PushServiceFactory.init(application);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // getUserPhone returns an empty string, not null, when neither memory nor the
                // saved login user has a phone, so the isEmpty check is enough before binding.
                String phone = CommonUtils.getInstance().getUserPhone();
                if (!phone.isEmpty()) {
                    PushTools.bindAccount(phone);
                }
            }

            // A failed registration is ignored: no retry happens and no account is bound.
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
