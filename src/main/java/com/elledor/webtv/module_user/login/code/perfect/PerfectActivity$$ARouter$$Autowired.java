/*
 * Fills a PerfectActivity's phone and code fields from the string extras of the same names on its
 * Intent. It calls getIntent, so it must run once the Intent is available, and a missing extra
 * leaves the field null.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PerfectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PerfectActivity substitute = (PerfectActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
