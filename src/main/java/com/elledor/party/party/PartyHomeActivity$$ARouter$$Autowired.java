/*
 * Fills PartyHomeActivity's @Autowired fields. circleService is looked up by the route path
 * "/circles/services", and position reads the "position" int extra, falling back to the field's
 * current value of 0. The target passed to inject must be a PartyHomeActivity, or the cast fails.
 */
package com.elledor.party.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.CircleService;

public class PartyHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyHomeActivity substitute = (PartyHomeActivity)target;
    substitute.circleService = (CircleService) ARouter.getInstance().build("/circles/services").navigation();
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
