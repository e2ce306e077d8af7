/*
 * Adds the "user" group's two routes to ARouter's route table: one test activity and one provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_user.serviceimp.UserServiceImpl;
import com.elledor.webtv.module_user.test.TestUserActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/user/test_user", RouteMeta.build(RouteType.ACTIVITY, TestUserActivity.class, "/user/test_user", "user", null, -1, Integer.MIN_VALUE));
        // The key ends in camel-case userInfo while the stored path is lower-case. Resolving it
        // returns a UserServiceImpl provider, and the users group holds a separate /users/userInfo
        // activity route.
        atlas.put("/user/userInfo", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/user/userinfo", "user", null, -1, Integer.MIN_VALUE));
    }
}
