/*
 * Fills the ARouter-injected field of a WXLoginModel. The constructor's
 * ARouter.getInstance().inject(this) triggers inject, which assigns channelConfigService from the
 * object resolved at "/app/config", cast to ChannelConfigService.
 */
package com.elledor.webtv.module_user.login.wx;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXLoginModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXLoginModel substitute = (WXLoginModel)target;
    substitute.channelConfigService = (com.elledor.webtv.commonlib.service.ChannelConfigService) ARouter.getInstance().build("/app/config").navigation();
  }
}
