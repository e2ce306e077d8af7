/*
 * Fills AddCircleModel's intergralService with the provider that ARouter resolves for the path
 * "/intergral/service". AddCircleModel's constructor triggers this through ARouter's inject.
 */
package com.elledor.webtv.module_circle.circle.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.IntergralService;

public class AddCircleModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCircleModel substitute = (AddCircleModel)target;
    // The cast fails at runtime if that path resolves to an object of another type.
    substitute.intergralService = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
  }
}
