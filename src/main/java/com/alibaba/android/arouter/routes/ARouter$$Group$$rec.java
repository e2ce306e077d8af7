/*
 * Binds the two "rec" group paths to their activities in ARouter's route table; only the video
 * route declares a typed parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_news.news.smallvideo.detail.SmallVideoDetailActivity;
import com.elledor.webtv.module_news.news.smallvideo.homelist.SmallVideoListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rec implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The parameter-type map gives newsId the type code 8, and ARouter reads this map when
        // copying a matching URI query parameter into the launch extras. The double-brace HashMap
        // is an anonymous subclass built on each call.
        atlas.put("/rec/video", RouteMeta.build(RouteType.ACTIVITY, SmallVideoDetailActivity.class, "/rec/video", "rec", new HashMap<String, Integer>() {{put("newsId", 8);}}, -1, Integer.MIN_VALUE));
        atlas.put("/rec/videoList", RouteMeta.build(RouteType.ACTIVITY, SmallVideoListActivity.class, "/rec/videolist", "rec", null, -1, Integer.MIN_VALUE));
    }
}
