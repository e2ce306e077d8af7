/*
 * Fills a PerfectPresenterModel's channelConfigService with the object ARouter returns for the
 * path "/app/config", cast to ChannelConfigService. The presenter's constructor triggers this, and
 * both submitPerfectInfo and queryUserInfo read the site id from that service.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

public class PerfectPresenterModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PerfectPresenterModel substitute = (PerfectPresenterModel)target;
    substitute.channelConfigService = (ChannelConfigService) ARouter.getInstance().build("/app/config").navigation();
  }
}
