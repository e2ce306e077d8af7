/*
 * Maps the single group name "broke" to ARouter$$Group$$broke.class, the same group the broke
 * provider route uses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_broke implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("broke", ARouter$$Group$$broke.class);
  }
}
