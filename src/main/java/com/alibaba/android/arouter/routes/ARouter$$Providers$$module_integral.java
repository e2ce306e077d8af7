/*
 * Registers IntergralServiceImpl as the PROVIDER-type route stored under the IntergralService
 * interface name in the map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.cloud.webtv.module_integral.serviceimp.IntergralServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_integral implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group string "intergral" repeats the path's first segment and matches a key put by
    // ARouter$$Root$$module_integral.
    providers.put("com.elledor.webtv.commonlib.service.IntergralService", RouteMeta.build(RouteType.PROVIDER, IntergralServiceImpl.class, "/intergral/service", "intergral", null, -1, Integer.MIN_VALUE));
  }
}
