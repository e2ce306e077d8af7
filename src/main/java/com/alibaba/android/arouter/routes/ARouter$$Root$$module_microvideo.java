/*
 * Registers the single group "micro", mapping it to ARouter$$Group$$micro.class as a class literal
 * that is not instantiated here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_microvideo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("micro", ARouter$$Group$$micro.class);
  }
}
