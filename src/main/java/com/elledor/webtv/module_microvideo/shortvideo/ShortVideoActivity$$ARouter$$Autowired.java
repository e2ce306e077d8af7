/*
 * ARouter injector that copies the "id" intent extra into ShortVideoActivity.activityId. The field
 * stays null when the route carried no id.
 */
package com.elledor.webtv.module_microvideo.shortvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The object passed to inject must be a ShortVideoActivity, or this cast throws.
    ShortVideoActivity substitute = (ShortVideoActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("id");
  }
}
