/*
 * When ARouter injects a Town2ListActivity, copies its launching intent's "id" and "title" string
 * extras into the sectionId and name fields.
 */
package com.elledor.webtv.module_news.news.union.town2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Town2ListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Town2ListActivity substitute = (Town2ListActivity)target;
    // getStringExtra yields null when the extra is absent, so sectionId and name can be null after
    // injection.
    substitute.sectionId = substitute.getIntent().getStringExtra("id");
    substitute.name = substitute.getIntent().getStringExtra("title");
  }
}
