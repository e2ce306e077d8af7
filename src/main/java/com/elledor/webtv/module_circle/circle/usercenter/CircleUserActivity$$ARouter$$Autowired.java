/*
 * Fills CircleUserActivity.dstUsername from the "dstusername" intent extra whenever ARouter
 * injection runs on that activity.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleUserActivity substitute = (CircleUserActivity)target;
    // If the extra is absent, getStringExtra returns null and dstUsername stays null.
    substitute.dstUsername = substitute.getIntent().getStringExtra("dstusername");
  }
}
