/*
 * Copies launch extras into a JLNewsListActivity when ARouter injects it. The "title" string
 * always replaces mTitle. "type" replaces mType only when the extra is present, because the
 * field's current value is passed as the default.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JLNewsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JLNewsListActivity substitute = (JLNewsListActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
  }
}
