/*
 * Fills a HomeActivity's service fields with implementations looked up through ARouter. Each field
 * is resolved by building a route for its path and navigating to it. HomeActivity.onCreate starts
 * this through ARouter.getInstance().inject(this), after views are bound and the event bus is
 * registered, so the services are set before showConfig uses them to build tab pages.
 */
package com.elledor.module_home.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;
import com.elledor.webtv.commonlib.service.UserService;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The serialization service is looked up by type first. The service fields below are each
        // resolved by path instead.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a HomeActivity, or the cast throws ClassCastException.
        HomeActivity substitute = (HomeActivity)target;
        // Each path here must match the name in that field's @Autowired annotation. navigation()
        // returns the provider registered at that path, which is then cast to the field's type.
        substitute.circleService = (CircleService) ARouter.getInstance().build("/circles/services").navigation();
        substitute.newsService = (NewsService) ARouter.getInstance().build("/news/service").navigation();
        substitute.practiceService = (PracticeService) ARouter.getInstance().build("/practice/service").navigation();
        substitute.liveService = (LiveService) ARouter.getInstance().build("/live/service").navigation();
        substitute.activitiesService = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
        substitute.userService = (UserService) ARouter.getInstance().build("/user/userInfo").navigation();
        substitute.brokeService = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
    }
}
