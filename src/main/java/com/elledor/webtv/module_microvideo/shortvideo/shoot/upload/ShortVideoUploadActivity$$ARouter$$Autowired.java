/*
 * Copies the launching intent's string extras "path", "cover" and "id" into the upload activity's
 * videoPath, videoCover and activityId fields when ARouter injects that activity. It also looks up
 * ARouter's SerializationService before reading the extras.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoUploadActivity substitute = (ShortVideoUploadActivity)target;
    // getStringExtra returns null for an absent key, so each field is left null when the caller
    // did not pass that extra.
    substitute.videoPath = substitute.getIntent().getStringExtra("path");
    substitute.videoCover = substitute.getIntent().getStringExtra("cover");
    substitute.activityId = substitute.getIntent().getStringExtra("id");
  }
}
