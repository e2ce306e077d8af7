/*
 * Sets a NanBuLiveDetailActivity's activitiesService field by building and navigating ARouter's
 * "/act/service" route. ARouter's inject call in onCreate reaches this class, so the field is
 * ready before setDetail runs.
 */
package com.elledor.webtv.module_live.teletext.nanbu.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ActivitiesService;

public class NanBuLiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NanBuLiveDetailActivity substitute = (NanBuLiveDetailActivity)target;
    substitute.activitiesService = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
  }
}
