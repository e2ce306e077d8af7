/*
 * Fills the routed fields of LuckDrawTicketsInfoActivity from its intent. mList is parsed from the
 * "list" string extra into a List of LuckDrawInfoBean by ARouter's SerializationService, but only
 * when that service is found. phoneNum is always read from the "phone" extra.
 */
package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

public class LuckDrawTicketsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LuckDrawTicketsInfoActivity substitute = (LuckDrawTicketsInfoActivity)target;
    // Without a serialization service, mList is left as it was.
    if (serializationService != null) {
      substitute.mList = serializationService.parseObject(substitute.getIntent().getStringExtra("list"), new TypeWrapper<List<LuckDrawInfoBean>>(){}.getType());
    }
    substitute.phoneNum = substitute.getIntent().getStringExtra("phone");
  }
}
