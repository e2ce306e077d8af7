/*
 * Registers sixteen activity routes for the "users" group in ARouter's route table, covering
 * login, account, setting, share and shop screens. loadInto writes one RouteMeta per key into the
 * given map. Camel-case keys are stored with a lower-case path. Two routes carry a non-default
 * extra value that interceptors can read from the postcard.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_user.login.ClauseActivity;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.elledor.webtv.module_user.login.code.perfect.PerfectActivity;
import com.elledor.webtv.module_user.login.modifypwd.NewModifyActivity;
import com.elledor.webtv.module_user.login.register.NewRegisterActivity;
import com.elledor.webtv.module_user.login.wx.binding.BindingActivity;
import com.elledor.webtv.module_user.problem.ProblemActivity;
import com.elledor.webtv.module_user.setting.SettingActivity;
import com.elledor.webtv.module_user.setting.cancel.UserCancelActivity;
import com.elledor.webtv.module_user.setting.cancel.UserCancelTipActivity;
import com.elledor.webtv.module_user.setting.userinfo.UserInfoActivity;
import com.elledor.webtv.module_user.share.ShareFacingtwo;
import com.elledor.webtv.module_user.share.ShareHome;
import com.elledor.webtv.module_user.share.TeachActivity;
import com.elledor.webtv.module_user.shop.ShopExchangeActivity;
import com.elledor.webtv.module_user.shop.code.ShopCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$users implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each put adds one route, and a repeated key would overwrite the earlier entry.
        atlas.put("/users/binding", RouteMeta.build(RouteType.ACTIVITY, BindingActivity.class, "/users/binding", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/clause", RouteMeta.build(RouteType.ACTIVITY, ClauseActivity.class, "/users/clause", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/code", RouteMeta.build(RouteType.ACTIVITY, ShopCodeActivity.class, "/users/code", "users", null, -1, Integer.MIN_VALUE));
        // commonProblem is one of several camel-case keys here. Navigation must use the exact key,
        // since the stored path differs in case.
        atlas.put("/users/commonProblem", RouteMeta.build(RouteType.ACTIVITY, ProblemActivity.class, "/users/commonproblem", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/exchange", RouteMeta.build(RouteType.ACTIVITY, ShopExchangeActivity.class, "/users/exchange", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/login", RouteMeta.build(RouteType.ACTIVITY, NewLoginActivity.class, "/users/login", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/newmodify", RouteMeta.build(RouteType.ACTIVITY, NewModifyActivity.class, "/users/newmodify", "users", null, -1, Integer.MIN_VALUE));
        // The perfect route declares two typed parameters, code and phone, both with type code 8.
        // ARouter uses these entries to convert the same-named URI query parameters into extras
        // when the route is opened by URI.
        atlas.put("/users/perfect", RouteMeta.build(RouteType.ACTIVITY, PerfectActivity.class, "/users/perfect", "users", new HashMap<String, Integer>() {{put("code", 8);put("phone", 8);}}, -1, Integer.MIN_VALUE));
        atlas.put("/users/register", RouteMeta.build(RouteType.ACTIVITY, NewRegisterActivity.class, "/users/register", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/users/setting", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/shareFacingtwo", RouteMeta.build(RouteType.ACTIVITY, ShareFacingtwo.class, "/users/sharefacingtwo", "users", null, -1, Integer.MIN_VALUE));
        // ShareHome has extra 1 rather than the unset Integer.MIN_VALUE. Interceptors can read
        // this value through Postcard.getExtra(), which lets them treat this route apart from its
        // neighbours.
        atlas.put("/users/shareHome", RouteMeta.build(RouteType.ACTIVITY, ShareHome.class, "/users/sharehome", "users", null, -1, 1));
        atlas.put("/users/teachActivity", RouteMeta.build(RouteType.ACTIVITY, TeachActivity.class, "/users/teachactivity", "users", null, -1, Integer.MIN_VALUE));
        // userCancel and userCancelTip reach two activities in setting.cancel; both use camel-case
        // keys over lower-case stored paths.
        atlas.put("/users/userCancel", RouteMeta.build(RouteType.ACTIVITY, UserCancelActivity.class, "/users/usercancel", "users", null, -1, Integer.MIN_VALUE));
        atlas.put("/users/userCancelTip", RouteMeta.build(RouteType.ACTIVITY, UserCancelTipActivity.class, "/users/usercanceltip", "users", null, -1, Integer.MIN_VALUE));
        // userInfo is the second route with extra 1. Flagging another route the same way only
        // takes changing its last argument here.
        atlas.put("/users/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/users/userinfo", "users", null, -1, 1));
    }
}
