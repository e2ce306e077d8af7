/*
 * Supplies NormalNewsModel's intergralService by building the "/intergral/service" route,
 * navigating to it and casting the result to IntergralService. NormalNewsModel's constructor
 * triggers this through ARouter.inject.
 */
package com.elledor.webtv.module_news.news.normal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.IntergralService;

public class NormalNewsModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NormalNewsModel substitute = (NormalNewsModel)target;
    substitute.intergralService = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
  }
}
