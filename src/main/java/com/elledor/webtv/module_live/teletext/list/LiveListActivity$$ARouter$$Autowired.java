/*
 * Copies the "title" intent extra onto a LiveListActivity's title field when ARouter injects it;
 * the target must be that activity or the cast throws.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveListActivity substitute = (LiveListActivity) target;
    // A missing extra leaves title null, which initView then replaces with the default heading.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
