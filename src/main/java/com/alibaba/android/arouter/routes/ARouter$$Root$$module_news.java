/*
 * Puts four group keys, "adv", "new", "news" and "rec", into the caller's map, each mapped to its
 * own group class; "news" is the NewsService provider route's group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_news implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("adv", ARouter$$Group$$adv.class);
    routes.put("new", ARouter$$Group$$new.class);
    routes.put("news", ARouter$$Group$$news.class);
    routes.put("rec", ARouter$$Group$$rec.class);
  }
}
