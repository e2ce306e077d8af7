/*
 * Registers UserServiceImpl as the PROVIDER route for the UserService interface name in the map
 * handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.webtv.module_user.serviceimp.UserServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "user" is the first segment of "/user/userInfo" and one of the two keys
    // ARouter$$Root$$module_user puts.
    providers.put("com.elledor.webtv.commonlib.service.UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/user/userInfo", "user", null, -1, Integer.MIN_VALUE));
  }
}
