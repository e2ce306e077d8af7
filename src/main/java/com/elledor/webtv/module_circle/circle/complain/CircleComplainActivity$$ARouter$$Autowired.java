/*
 * Copies the "id", "username" and "type" string extras of the launching Intent into
 * CircleComplainActivity's topicId, dstUserName and type. An absent extra makes getStringExtra
 * return null, which replaces the field's empty-string default.
 */
package com.elledor.webtv.module_circle.circle.complain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleComplainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleComplainActivity substitute = (CircleComplainActivity)target;
    substitute.topicId = substitute.getIntent().getStringExtra("id");
    substitute.dstUserName = substitute.getIntent().getStringExtra("username");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
