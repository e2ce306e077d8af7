/*
 * Fills HomeFragment's injected field: inject looks up whatever ARouter has registered at
 * "/circles/services" and casts it to CircleService. The target must be a HomeFragment, or the
 * cast throws ClassCastException.
 */
package com.elledor.module_home.home.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.CircleService;

public class HomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFragment substitute = (HomeFragment)target;
    substitute.circleService = (CircleService) ARouter.getInstance().build("/circles/services").navigation();
  }
}
