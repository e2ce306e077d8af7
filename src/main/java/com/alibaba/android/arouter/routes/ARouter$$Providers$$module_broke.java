/*
 * Adds one provider entry to the caller's map, so a lookup by the BrokeService interface name
 * resolves to BrokeServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.webtv.module_broke.serviceimpl.BrokeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_broke implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "broke" is the first segment of "/broke/service"; the parameter-type map is null and
    // the two int arguments are -1 and Integer.MIN_VALUE.
    providers.put("com.elledor.webtv.commonlib.service.BrokeService", RouteMeta.build(RouteType.PROVIDER, BrokeServiceImpl.class, "/broke/service", "broke", null, -1, Integer.MIN_VALUE));
  }
}
