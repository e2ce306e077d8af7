/*
 * Fills a GoodLifeListActivity's id and mTitle fields from the "id" and "title" string extras of
 * its launching Intent, so inject must run on that activity before either field is read.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodLifeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodLifeListActivity substitute = (GoodLifeListActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
