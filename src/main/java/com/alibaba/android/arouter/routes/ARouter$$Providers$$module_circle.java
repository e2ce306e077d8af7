/*
 * Registers CircleServiceImpl as the provider for the CircleService key, putting one RouteMeta of
 * type PROVIDER into the map that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.webtv.module_circle.serviceimpl.CircleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_circle implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path "/circles/services" starts with its group "circles", which ARouter$$Root$$module_circle
    // also maps to a group class.
    providers.put("com.elledor.webtv.commonlib.service.CircleService", RouteMeta.build(RouteType.PROVIDER, CircleServiceImpl.class, "/circles/services", "circles", null, -1, Integer.MIN_VALUE));
  }
}
