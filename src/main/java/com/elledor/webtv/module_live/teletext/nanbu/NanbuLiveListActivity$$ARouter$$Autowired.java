/*
 * Fills NanbuLiveListActivity's mTitle from the intent's "title" string extra; the object passed
 * to inject must be that activity, and mTitle stays null if the extra is absent.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NanbuLiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NanbuLiveListActivity substitute = (NanbuLiveListActivity) target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
