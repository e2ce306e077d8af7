/*
 * Maps group names "common" and "player" to their group classes; these are passed as class
 * literals, not instantiated, so loading their routes is left to those classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$library_common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("player", ARouter$$Group$$player.class);
  }
}
