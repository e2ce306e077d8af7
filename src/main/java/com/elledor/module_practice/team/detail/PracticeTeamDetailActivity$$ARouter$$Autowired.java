/*
 * Fills PracticeTeamDetailActivity's newsService by building the "/news/service" route and casting
 * what ARouter's navigation returns to NewsService; target must be that activity or the cast
 * fails.
 */
package com.elledor.module_practice.team.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.NewsService;

public class PracticeTeamDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PracticeTeamDetailActivity substitute = (PracticeTeamDetailActivity)target;
    substitute.newsService = (NewsService)ARouter.getInstance().build("/news/service").navigation();
  }
}
