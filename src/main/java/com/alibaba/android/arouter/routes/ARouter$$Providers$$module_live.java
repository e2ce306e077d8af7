/*
 * Puts a single PROVIDER route for LiveServiceImpl into the caller's map, keyed by the LiveService
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.webtv.module_live.serviceimpl.LiveServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_live implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // No parameter-type map is given (null), and the two int arguments are passed as -1 and
    // Integer.MIN_VALUE.
    providers.put("com.elledor.webtv.commonlib.service.LiveService", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/live/service", "live", null, -1, Integer.MIN_VALUE));
  }
}
