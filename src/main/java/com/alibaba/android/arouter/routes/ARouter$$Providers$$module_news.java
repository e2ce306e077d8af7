/*
 * Adds the NewsServiceImpl provider route to the caller's map under the NewsService interface
 * name, with route type PROVIDER.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.webtv.module_news.serviceimpl.NewsServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_news implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "news" comes from the path "/news/service" and is one of the four keys
    // ARouter$$Root$$module_news registers.
    providers.put("com.elledor.webtv.commonlib.service.NewsService", RouteMeta.build(RouteType.PROVIDER, NewsServiceImpl.class, "/news/service", "news", null, -1, Integer.MIN_VALUE));
  }
}
