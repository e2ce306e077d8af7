/*
 * Copies the launching Intent's "token", "bean" and "isEdit" extras into the matching
 * PartySupplementActivity fields; the target must be that activity or the cast throws.
 */
package com.elledor.party.party.supplement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public class PartySupplementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartySupplementActivity substitute = (PartySupplementActivity)target;
    substitute.token = substitute.getIntent().getStringExtra("token");
    // The "bean" extra must be a Serializable PartyUserInfo; if it is absent, mBean becomes null.
    substitute.mBean = (PartyUserInfo) substitute.getIntent().getSerializableExtra("bean");
    // The field's current value is the default, so a missing "isEdit" extra leaves it false.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
  }
}
