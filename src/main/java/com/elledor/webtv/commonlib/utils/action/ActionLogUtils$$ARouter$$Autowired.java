/*
 * Fills the injected field of an ActionLogUtils object: when ARouter injects into it, this
 * resolves the /user/userInfo route and stores the result as the object's user service.
 */
package com.elledor.webtv.commonlib.utils.action;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.UserService;

public class ActionLogUtils$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActionLogUtils substitute = (ActionLogUtils)target;
    // The target must be an ActionLogUtils, and the route must resolve to a UserService, or the
    // cast throws.
    substitute.userService = (com.elledor.webtv.commonlib.service.UserService) ARouter.getInstance().build("/user/userInfo").navigation();
  }
}
