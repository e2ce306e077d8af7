/*
 * Fills StreetDetailActivity's newsService by asking ARouter for whatever is registered at
 * "/news/service". inject casts its argument, so it must receive a StreetDetailActivity, and it
 * also fetches a SerializationService into its own field.
 */
package com.elledor.module_practice.substreet.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.NewsService;

public class StreetDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StreetDetailActivity substitute = (StreetDetailActivity)target;
    substitute.newsService = (NewsService) ARouter.getInstance().build("/news/service").navigation();
  }
}
