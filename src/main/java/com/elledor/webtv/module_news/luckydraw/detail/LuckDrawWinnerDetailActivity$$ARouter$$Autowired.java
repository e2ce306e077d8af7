/*
 * Fills the activity's routed fields from its launch intent: phone is copied straight from the
 * phone string extra, and list is parsed from the list string extra into a List<LuckDrawInfoBean>
 * through ARouter's SerializationService.
 */
package com.elledor.webtv.module_news.luckydraw.detail;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

public class LuckDrawWinnerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LuckDrawWinnerDetailActivity substitute = (LuckDrawWinnerDetailActivity)target;
    // Without a registered serialization service, mList is left untouched and only phoneNum is
    // set.
    if (serializationService != null) {
      substitute.mList = (List<LuckDrawInfoBean>)serializationService.parseObject(substitute.getIntent().getStringExtra("list"), new TypeWrapper<List<LuckDrawInfoBean>>(){}.getType());
    }
    substitute.phoneNum = substitute.getIntent().getStringExtra("phone");
  }
}
