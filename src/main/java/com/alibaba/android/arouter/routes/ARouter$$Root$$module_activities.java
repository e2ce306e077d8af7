/*
 * Fills the caller's map with two group names, "act" and "activities", each pointing to the group
 * class that holds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_activities implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("act", ARouter$$Group$$act.class);
    routes.put("activities", ARouter$$Group$$activities.class);
  }
}
