/*
 * Copies the "type" and "title" intent extras onto a MixLiveListActivity's fields when ARouter
 * injects it; a missing extra leaves its field null, and initView turns a null or empty type into
 * "".
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MixLiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MixLiveListActivity substitute = (MixLiveListActivity) target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
