/*
 * Adds one provider entry to the caller's map, so a lookup by the ActivitiesService interface name
 * resolves to ActivitiesServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.module_activities.serviceimp.ActivitiesServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_activities implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "act" is the first segment of "/act/service", and ARouter$$Root$$module_activities
    // puts "act" as a root key too.
    providers.put("com.elledor.webtv.commonlib.service.ActivitiesService", RouteMeta.build(RouteType.PROVIDER, ActivitiesServiceImpl.class, "/act/service", "act", null, -1, Integer.MIN_VALUE));
  }
}
