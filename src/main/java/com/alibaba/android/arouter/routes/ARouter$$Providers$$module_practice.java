/*
 * Registers PracticeServiceImpl under the PracticeService interface name as a single PROVIDER
 * route in the map that loadInto fills.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.module_practice.serviceimpl.PracticeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_practice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "practice" equals the path's first segment and is the sole key put by
    // ARouter$$Root$$module_practice.
    providers.put("com.elledor.webtv.commonlib.service.PracticeService", RouteMeta.build(RouteType.PROVIDER, PracticeServiceImpl.class, "/practice/service", "practice", null, -1, Integer.MIN_VALUE));
  }
}
