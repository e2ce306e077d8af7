/*
 * Fills the ARouter-injected field of a NewRegisterPresenterModel. NewRegisterPresenterModel's
 * constructor calls ARouter.getInstance().inject(this), which runs inject. inject sets
 * channelConfigService to the object resolved at "/app/config", cast to ChannelConfigService.
 */
package com.elledor.webtv.module_user.login.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewRegisterPresenterModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewRegisterPresenterModel substitute = (NewRegisterPresenterModel)target;
    substitute.channelConfigService = (com.elledor.webtv.commonlib.service.ChannelConfigService) ARouter.getInstance().build("/app/config").navigation();
  }
}
