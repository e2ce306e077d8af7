/*
 * Copies the launching Intent's "token" string extra into the activity's token field when inject
 * runs, after fetching the router's serialization service.
 */
package com.elledor.party.party.center;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyDataActivity substitute = (PartyDataActivity)target;
    // getStringExtra returns null when no "token" extra was put, and that null overwrites any
    // earlier value.
    substitute.token = substitute.getIntent().getStringExtra("token");
  }
}
