/*
 * On injection, copies the "title" and "id" intent extras into the activity's title and catalogId
 * fields. The target is cast without a check, so it must be a LuckDrawActivity; a missing extra
 * leaves its field null.
 */
package com.elledor.webtv.module_news.luckydraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LuckDrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LuckDrawActivity substitute = (LuckDrawActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.catalogId = substitute.getIntent().getStringExtra("id");
  }
}
