/*
 * ARouter injector that sets LiveVideoActivity.programId from the "id" intent extra. It leaves the
 * field null when the route carried no id.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The object passed to inject must be a LiveVideoActivity, or this cast throws.
    LiveVideoActivity substitute = (LiveVideoActivity)target;
    substitute.programId = substitute.getIntent().getStringExtra("id");
  }
}
