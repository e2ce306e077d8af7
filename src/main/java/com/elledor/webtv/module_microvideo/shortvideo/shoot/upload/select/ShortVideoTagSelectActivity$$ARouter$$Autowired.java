/*
 * Copies the launching intent's string extra "id" into the topic picker's activityId field during
 * ARouter injection, first looking up ARouter's SerializationService. A missing extra leaves
 * activityId null.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoTagSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoTagSelectActivity substitute = (ShortVideoTagSelectActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("id");
  }
}
