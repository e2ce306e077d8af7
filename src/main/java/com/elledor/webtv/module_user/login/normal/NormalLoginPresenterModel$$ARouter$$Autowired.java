/*
 * Fills the ARouter-injected field of a NormalLoginPresenterModel.
 * ARouter.getInstance().inject(this) in that class's constructor reaches inject, which assigns
 * channelConfigService from the object ARouter resolves at "/app/config". The cast throws if that
 * route resolves to another type.
 */
package com.elledor.webtv.module_user.login.normal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NormalLoginPresenterModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NormalLoginPresenterModel substitute = (NormalLoginPresenterModel)target;
    substitute.channelConfigService = (com.elledor.webtv.commonlib.service.ChannelConfigService) ARouter.getInstance().build("/app/config").navigation();
  }
}
