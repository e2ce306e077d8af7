/*
 * ARouter injector that copies the "title" intent extra into NewLiveListActivity.mTitle. The field
 * is null when the extra is absent.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewLiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The object passed to inject must be a NewLiveListActivity, or this cast throws.
    NewLiveListActivity substitute = (NewLiveListActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
