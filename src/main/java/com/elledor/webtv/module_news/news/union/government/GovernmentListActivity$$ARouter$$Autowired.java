/*
 * Reads the "sectionId" and "title" extras from the target's launching intent into
 * GovernmentListActivity's sectionId and mTitle fields; an absent extra yields null.
 */
package com.elledor.webtv.module_news.news.union.government;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GovernmentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GovernmentListActivity substitute = (GovernmentListActivity)target;
    substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
