/*
 * Fills the four service fields of a HomePresenterImpl by resolving each one through ARouter under
 * a route path.
 */
package com.elledor.module_home.home.fragment2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;

public class HomePresenterImpl$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomePresenterImpl substitute = (HomePresenterImpl)target;
    // Each path must match the name on the corresponding @Autowired field in HomePresenterImpl,
    // and the object found there must be of the cast type, otherwise the cast throws
    // ClassCastException.
    substitute.newsService = (NewsService) ARouter.getInstance().build("/news/service").navigation();
    substitute.liveService = (LiveService) ARouter.getInstance().build("/live/service").navigation();
    substitute.activitiesService = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
    substitute.practiceService = (PracticeService) ARouter.getInstance().build("/practice/service").navigation();
  }
}
