/*
 * Copies the routing extras into the activity's @Autowired fields. inject casts the target and
 * reads the "title", "logo" and "InnerCode" string extras from its intent into titleName, logo and
 * InnerCode.
 */
package com.elledor.party.party.study.subject.single;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartySubSingleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartySubSingleActivity substitute = (PartySubSingleActivity)target;
    // getStringExtra gives null for an absent extra, so the matching field is then null.
    substitute.titleName = substitute.getIntent().getStringExtra("title");
    substitute.logo = substitute.getIntent().getStringExtra("logo");
    substitute.InnerCode = substitute.getIntent().getStringExtra("InnerCode");
  }
}
