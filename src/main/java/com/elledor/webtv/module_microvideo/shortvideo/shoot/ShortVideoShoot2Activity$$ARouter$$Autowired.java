/*
 * When inject is called with a ShortVideoShoot2Activity, it copies the "id" string extra of that
 * activity's launching Intent into its activityId field. Any other target fails the cast.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoShoot2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoShoot2Activity substitute = (ShortVideoShoot2Activity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("id");
  }
}
