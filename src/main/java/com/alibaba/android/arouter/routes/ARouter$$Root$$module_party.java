/*
 * Maps the one group name "party" to ARouter$$Group$$party.class, the group that the party
 * provider route's path begins with.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_party implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("party", ARouter$$Group$$party.class);
  }
}
