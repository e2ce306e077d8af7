/*
 * Copies the launch-intent extras token, realName and bestCount into the matching public fields of
 * the PartyChallengeActivity passed to inject.
 */
package com.elledor.party.party.test.challenge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyChallengeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyChallengeActivity substitute = (PartyChallengeActivity)target;
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.realName = substitute.getIntent().getStringExtra("realName");
    // If the intent has no bestCount extra, the field keeps the value it already had.
    substitute.bestCount = substitute.getIntent().getIntExtra("bestCount", substitute.bestCount);
  }
}
