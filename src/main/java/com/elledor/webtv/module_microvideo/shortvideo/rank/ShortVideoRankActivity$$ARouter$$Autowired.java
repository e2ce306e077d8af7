/*
 * Copies the launch Intent's "type" and "id" extras into ShortVideoRankActivity's fields.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoRankActivity substitute = (ShortVideoRankActivity)target;
    // The field's current value is the fallback, so a missing "type" leaves the int at 0, while a
    // missing "id" sets activityId to null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.activityId = substitute.getIntent().getStringExtra("id");
  }
}
