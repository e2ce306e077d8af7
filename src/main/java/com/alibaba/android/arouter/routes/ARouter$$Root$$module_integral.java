/*
 * Adds two group keys, "inter" and "intergral", each bound to its own group class; this module's
 * provider route sits in "intergral".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_integral implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("inter", ARouter$$Group$$inter.class);
    routes.put("intergral", ARouter$$Group$$intergral.class);
  }
}
