/*
 * Copies route extras from the launching Intent into the matching public fields of
 * PlayerDetailActivity. For each int extra the field's current value is passed as the default, so
 * a missing extra leaves the field unchanged. The image extra becomes null when absent. It must
 * run before initViews reads these fields.
 */
package com.elledor.module_activities.act.player.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerDetailActivity substitute = (PlayerDetailActivity)target;
    substitute.mPlayerId = substitute.getIntent().getIntExtra("playerId", substitute.mPlayerId);
    substitute.mImage = substitute.getIntent().getStringExtra("applyImage");
    substitute.voteStatus = substitute.getIntent().getIntExtra("voteStatus", substitute.voteStatus);
    substitute.actStatus = substitute.getIntent().getIntExtra("actStatus", substitute.actStatus);
    substitute.mActId = substitute.getIntent().getIntExtra("actId", substitute.mActId);
    substitute.mHeight = substitute.getIntent().getIntExtra("height", substitute.mHeight);
    substitute.mWidth = substitute.getIntent().getIntExtra("width", substitute.mWidth);
  }
}
