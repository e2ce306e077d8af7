/*
 * Registers the single route of the new group, ProgramActivity, with four injectable parameters,
 * priority -1 and the default extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_news.news.information.program.ProgramActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$new implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // hasNew carries a different type code from the other three parameters.
    atlas.put("/new/program", RouteMeta.build(RouteType.ACTIVITY, ProgramActivity.class, "/new/program", "new", new HashMap<String, Integer>() {{put("hasNew", 0); put("menuId", 8); put("title", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
