/*
 * Copies four intent extras into ProgramActivity's fields when ARouter injects that activity.
 * inject reads getIntent(), so it needs an activity that already has its intent.
 */
package com.elledor.webtv.module_news.news.information.program;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProgramActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProgramActivity substitute = (ProgramActivity)target;
    // String extras missing from the intent come back as null and replace whatever the field held.
    substitute.menuId = substitute.getIntent().getStringExtra("menuId");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getStringExtra("type");
    // The field's current value is passed as the default, so if hasNew is missing the
    // initializer's true is kept.
    substitute.hasNew = substitute.getIntent().getBooleanExtra("hasNew", substitute.hasNew);
  }
}
