/*
 * Copies the launch intent's "id" and "rule" string extras into an AddMeetingActivity's streetId
 * and rule fields when ARouter injects it.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddMeetingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddMeetingActivity substitute = (AddMeetingActivity)target;
    // getStringExtra yields null for an absent extra, so the field stays null when the caller
    // omits it.
    substitute.streetId = substitute.getIntent().getStringExtra("id");
    substitute.rule = substitute.getIntent().getStringExtra("rule");
  }
}
