/*
 * Reads the "sectionId" and "title" extras from the target's launching intent into
 * TownListActivity's sectionId and mTitle fields; an absent extra yields null.
 */
package com.elledor.webtv.module_news.news.union.town;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TownListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a TownListActivity.
    TownListActivity substitute = (TownListActivity)target;
    substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
