/*
 * Copies the "sectionId" and "title" extras from the target activity's launching intent into its
 * sectionId and mTitle fields; a missing extra leaves its field null.
 */
package com.elledor.webtv.module_news.news.union.town;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Town3ListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is a Town3ListActivity.
    Town3ListActivity substitute = (Town3ListActivity)target;
    substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
