/*
 * Copies the "title" and "index" string extras from a SmallVideoActivity's launch Intent into its
 * public fields. The object passed to inject must be that activity, or the cast fails.
 */
package com.elledor.webtv.module_news.news.smallvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallVideoActivity substitute = (SmallVideoActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.mIndex = substitute.getIntent().getStringExtra("index");
  }
}
