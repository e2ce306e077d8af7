/*
 * Copies the "id" and "actId" string extras of the launching intent into
 * ShortVideoThemeDetailActivity's tagId and activityId; inject needs an activity that already has
 * its intent, and an absent extra leaves its field null.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoThemeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoThemeDetailActivity substitute = (ShortVideoThemeDetailActivity)target;
    substitute.tagId = substitute.getIntent().getStringExtra("id");
    substitute.activityId = substitute.getIntent().getStringExtra("actId");
  }
}
