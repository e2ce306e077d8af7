/*
 * Fills a MeetingRoomActivity's streetId, rule and meetingName fields from the "id", "rule" and
 * "title" string extras of its launch intent when inject receives that activity; any missing extra
 * leaves its field null.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingRoomActivity substitute = (MeetingRoomActivity)target;
    substitute.streetId = substitute.getIntent().getStringExtra("id");
    substitute.rule = substitute.getIntent().getStringExtra("rule");
    // The "title" extra lands in meetingName, which the activity shows as its heading and replaces
    // with a default text when it is null.
    substitute.meetingName = substitute.getIntent().getStringExtra("title");
  }
}
