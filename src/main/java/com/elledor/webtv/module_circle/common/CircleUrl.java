package com.elledor.webtv.module_circle.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

/**
 * 圈子网络请求URL: every circle request goes to this one address with a "timestamp" parameter; the
 * encrypted body names the interface ("method=...").
 */
public class CircleUrl {
    public static final String BASE_URL = ARouter.getInstance().navigation(ChannelConfigService.class).getCircleUrl();
}
