/*
 * Maps groups "circle" and "circles" to separate group classes; the CircleService provider route
 * uses "circles", the second of these keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_circle implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("circle", ARouter$$Group$$circle.class);
    routes.put("circles", ARouter$$Group$$circles.class);
  }
}
