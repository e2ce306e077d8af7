/*
 * Maps the ChannelConfigService interface name to the ChannelConfigImpl provider at /app/config.
 * This lets ARouter find that provider when it is requested by interface type rather than by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.cloud.webtv.yunshang.serviceimpl.ChannelConfigImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.elledor.webtv.commonlib.service.ChannelConfigService", RouteMeta.build(RouteType.PROVIDER, ChannelConfigImpl.class, "/app/config", "app", null, -1, Integer.MIN_VALUE));
    }
}
