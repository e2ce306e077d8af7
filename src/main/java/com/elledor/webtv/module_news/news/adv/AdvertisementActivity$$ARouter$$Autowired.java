/*
 * Copies the launch Intent's extras into the fields of an AdvertisementActivity when ARouter
 * injects into it. Absent string extras become null. The two boolean extras fall back to the
 * field's current value, so an absent flag stays false unless it was already set.
 */
package com.elledor.webtv.module_news.news.adv;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdvertisementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvertisementActivity substitute = (AdvertisementActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mUrl = substitute.getIntent().getStringExtra("url");
    substitute.newsId = substitute.getIntent().getStringExtra("id");
    substitute.hasShare = substitute.getIntent().getBooleanExtra("hasShare", substitute.hasShare);
    substitute.hasJS = substitute.getIntent().getBooleanExtra("hasJS", substitute.hasJS);
  }
}
