/*
 * When the router calls inject with a TitleNewsActivity as target, the route's intent extras are
 * copied into that activity's public fields. Absent string extras become null, while hasShare
 * keeps its current value.
 */
package com.elledor.webtv.module_news.news.titlenews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TitleNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a TitleNewsActivity.
    TitleNewsActivity substitute = (TitleNewsActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mUrl = substitute.getIntent().getStringExtra("url");
    substitute.newsId = substitute.getIntent().getStringExtra("id");
    substitute.logo = substitute.getIntent().getStringExtra("logo");
    substitute.hasShare = substitute.getIntent().getBooleanExtra("hasShare", substitute.hasShare);
  }
}
