/*
 * Runs when ARouter injects a PracticeVolunteerSignActivity: it looks up the serialization service
 * and sets channelConfigService to whatever the "/app/config" route yields.
 */
package com.elledor.module_practice.volunteer.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

/**
 * Fills the activity's route-injected fields when injection runs for it.
 */
public class PracticeVolunteerSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject must be given a PracticeVolunteerSignActivity, or this cast throws
    // ClassCastException.
    PracticeVolunteerSignActivity substitute = (PracticeVolunteerSignActivity)target;
    substitute.channelConfigService = (ChannelConfigService) ARouter.getInstance().build("/app/config").navigation();
  }
}
