/*
 * Fills the activitiesService field of a TeleTextActivity by navigating to the "/act/service"
 * ARouter route, and also looks up a SerializationService.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ActivitiesService;

public class TeleTextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // TeleTextActivity.
    TeleTextActivity substitute = (TeleTextActivity)target;
    substitute.activitiesService = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
  }
}
