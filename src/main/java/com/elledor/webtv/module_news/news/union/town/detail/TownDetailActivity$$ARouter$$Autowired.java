/*
 * Copies the "id", "title" and "cover" string extras from a TownDetailActivity's launch intent
 * into its sectionId, mTitle and cover fields whenever inject receives that activity.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TownDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target, and getStringExtra leaves a field
    // null when that key was not passed.
    TownDetailActivity substitute = (TownDetailActivity)target;
    substitute.sectionId = substitute.getIntent().getStringExtra("id");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.cover = substitute.getIntent().getStringExtra("cover");
  }
}
