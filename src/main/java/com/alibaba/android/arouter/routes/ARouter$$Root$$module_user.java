/*
 * Maps groups "user" and "users" to their own group classes; only "user" matches the provider
 * route "/user/userInfo" registered for this module.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_user implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("users", ARouter$$Group$$users.class);
  }
}
