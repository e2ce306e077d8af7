/*
 * Fills the dependencies of a UserCenterModel passed in as target: it asks ARouter for the object
 * registered under the path "/intergral/service" and assigns it to the model's public
 * intergralService field.
 */
package com.elledor.webtv.module_user.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.IntergralService;

public class UserCenterModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserCenterModel substitute = (UserCenterModel)target;
    // The cast throws ClassCastException if the object at that path is not an IntergralService; a
    // null result simply leaves the field null.
    substitute.intergralService = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
  }
}
