/*
 * ARouter injector for TeleTextVideoActivity. inject fills the activity's activitiesService field
 * with the service found at route "/act/service".
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ActivitiesService;

public class TeleTextVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The object passed to inject must be a TeleTextVideoActivity, or this cast throws
    // ClassCastException.
    TeleTextVideoActivity substitute = (TeleTextVideoActivity)target;
    substitute.activitiesService = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
  }
}
