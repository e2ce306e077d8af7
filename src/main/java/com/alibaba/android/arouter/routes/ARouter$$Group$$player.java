/*
 * Registers the two activities of the "player" group in ARouter's route table, so navigating by
 * either path starts the matching video activity. Both keys are in camel case, while the path
 * stored inside each RouteMeta is lower-case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.commonlib.utils.view.video.emptyvideo.EmptyControlVideoActivity;
import com.elledor.webtv.commonlib.utils.view.video.onlyprogressvideo.OnlyProgressVideoActivity;

import java.util.Map;

public class ARouter$$Group$$player implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Lookups match the map key exactly, so callers must use "/player/videoEmptyControl" with
        // its capitals.
        atlas.put("/player/videoEmptyControl", RouteMeta.build(RouteType.ACTIVITY, EmptyControlVideoActivity.class, "/player/videoemptycontrol", "player", null, -1, Integer.MIN_VALUE));
        atlas.put("/player/videoOnlyProgress", RouteMeta.build(RouteType.ACTIVITY, OnlyProgressVideoActivity.class, "/player/videoonlyprogress", "player", null, -1, Integer.MIN_VALUE));
    }
}
