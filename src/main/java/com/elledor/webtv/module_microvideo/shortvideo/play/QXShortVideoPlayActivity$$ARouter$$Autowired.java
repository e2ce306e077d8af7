/*
 * Copies the starting values for QXShortVideoPlayActivity from its launch intent into the
 * activity's fields. inject needs the target to already have its intent, and it runs before those
 * fields are read.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QXShortVideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QXShortVideoPlayActivity substitute = (QXShortVideoPlayActivity)target;
    // Stays null when the launch intent has no "actId" extra.
    substitute.activityId = substitute.getIntent().getStringExtra("actId");
    // Each int extra falls back to the field's current value, so a missing extra leaves
    // curPosition at 0, page at 2 and type at 0.
    substitute.curPosition = substitute.getIntent().getIntExtra("position", substitute.curPosition);
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
