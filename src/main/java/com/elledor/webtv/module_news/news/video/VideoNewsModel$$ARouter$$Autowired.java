/*
 * When ARouter injects a VideoNewsModel, sets its intergralService field by navigating to the
 * "/intergral/service" route and casting the result to IntergralService.
 */
package com.elledor.webtv.module_news.news.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.IntergralService;

public class VideoNewsModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoNewsModel substitute = (VideoNewsModel)target;
    // The cast assumes the route resolves to an IntergralService implementation. Any other object
    // type here throws ClassCastException.
    substitute.intergralService = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
  }
}
