/*
 * Copies the launching Intent's extras into a PartyCompareActivity passed to inject: token and
 * realName as strings, winCount and loseCount as ints.
 */
package com.elledor.party.party.test.compare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyCompareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyCompareActivity substitute = (PartyCompareActivity)target;
    // A missing string extra leaves the field null.
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.realName = substitute.getIntent().getStringExtra("realName");
    // The field's current value is the fallback, so a missing count stays 0 on a fresh instance.
    substitute.winCount = substitute.getIntent().getIntExtra("winCount", substitute.winCount);
    substitute.loseCount = substitute.getIntent().getIntExtra("loseCount", substitute.loseCount);
  }
}
