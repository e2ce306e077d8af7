/*
 * Fills a SpecialDetailActivity's routed fields from its launch Intent: inject casts the target
 * and copies the "title", "cover" and "id" string extras into mTitle, mCover and sectionId.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpecialDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type, and a missing extra leaves its
    // field null.
    SpecialDetailActivity substitute = (SpecialDetailActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mCover = substitute.getIntent().getStringExtra("cover");
    substitute.sectionId = substitute.getIntent().getStringExtra("id");
  }
}
