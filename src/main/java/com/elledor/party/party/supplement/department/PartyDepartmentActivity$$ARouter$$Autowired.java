/*
 * Fills the depId field of PartyDepartmentActivity from the "depId" int extra of its launching
 * intent, and keeps the field's current value when that extra is absent.
 */
package com.elledor.party.party.supplement.department;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyDepartmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a PartyDepartmentActivity, or the cast throws ClassCastException.
    PartyDepartmentActivity substitute = (PartyDepartmentActivity)target;
    substitute.depId = substitute.getIntent().getIntExtra("depId", substitute.depId);
  }
}
