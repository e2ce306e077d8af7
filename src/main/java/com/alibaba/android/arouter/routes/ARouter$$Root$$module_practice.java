/*
 * Registers only the "practice" group, pointing it at ARouter$$Group$$practice.class, which shares
 * its name with the practice provider route's group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_practice implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("practice", ARouter$$Group$$practice.class);
  }
}
