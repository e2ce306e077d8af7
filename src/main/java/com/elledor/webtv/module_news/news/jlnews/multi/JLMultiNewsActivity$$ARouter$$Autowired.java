/*
 * Fills JLMultiNewsActivity's mTitle from the "title" extra of its starting intent when ARouter
 * injects the activity. The SerializationService lookup comes first.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JLMultiNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JLMultiNewsActivity substitute = (JLMultiNewsActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
