/*
 * Fills a GoodLifeDetailActivity's newsId field from the "newsId" string extra of the intent that
 * started it, when inject receives that activity; any other target type fails the cast.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodLifeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodLifeDetailActivity substitute = (GoodLifeDetailActivity)target;
    substitute.newsId = substitute.getIntent().getStringExtra("newsId");
  }
}
