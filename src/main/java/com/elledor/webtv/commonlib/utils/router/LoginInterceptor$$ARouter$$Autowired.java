/*
 * Fills the injected field of a LoginInterceptor: when ARouter injects into it, this resolves the
 * /user/userInfo route and sets the result as the interceptor's user service.
 */
package com.elledor.webtv.commonlib.utils.router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.UserService;

public class LoginInterceptor$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginInterceptor substitute = (LoginInterceptor)target;
    // The cast needs the route to resolve to a UserService implementation, or it throws
    // ClassCastException.
    substitute.userService = (com.elledor.webtv.commonlib.service.UserService) ARouter.getInstance().build("/user/userInfo").navigation();
  }
}
