/*
 * Copies the activity's routing extras from its launching Intent into its style, title, logo and
 * catalogId fields, after looking up ARouter's SerializationService into a field.
 */
package com.elledor.party.party.study.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartySubjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartySubjectActivity substitute = (PartySubjectActivity)target;
    // Int extras fall back to the field's current value, so an absent extra leaves the field
    // unchanged. String extras become null when absent.
    substitute.style = substitute.getIntent().getIntExtra("style", substitute.style);
    substitute.titleName = substitute.getIntent().getStringExtra("title");
    substitute.logo = substitute.getIntent().getStringExtra("logo");
    substitute.catalogId = substitute.getIntent().getIntExtra("catalogId", substitute.catalogId);
  }
}
