/*
 * Fills CatchNewsModel's intergralService field. ARouter's inject, called from that model's
 * constructor, reaches this class, which navigates to the route "/intergral/service" and casts the
 * result to IntergralService.
 */
package com.elledor.webtv.module_news.news.catchnews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.IntergralService;

public class CatchNewsModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CatchNewsModel substitute = (CatchNewsModel)target;
    substitute.intergralService = (IntergralService)ARouter.getInstance().build("/intergral/service").navigation();
  }
}
