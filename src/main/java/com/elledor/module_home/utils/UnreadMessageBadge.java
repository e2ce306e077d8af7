package com.elledor.module_home.utils;

import android.view.View;

import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.MessageUnreadBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import q.rorbin.badgeview.QBadgeView;

/**
 * 首页标题栏的消息按钮：未读消息角标，点击时已登录进入消息列表，未登录去登录。
 * Same request and rules as the classic home page (HomeFragment): the badge shows the sum of
 * system, tip and interaction messages, and only for a signed-in user.
 */
public class UnreadMessageBadge {
    private final View target;
    private QBadgeView badge;

    public UnreadMessageBadge(View target) {
        this.target = target;
        target.setOnClickListener(this::onMessageClick);
    }

    /**
     * 重新查询未读消息数并刷新角标，在页面 onResume 时调用
     */
    public void refresh() {
        EasyHttp.get(HomeUrl.MESSAGE_UNREAD)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("devType", "Android")
                .params("sTime", SpfManager.getInstance(target.getContext()).getString("last_system_time", "0"))
                .params("tTime", SpfManager.getInstance(target.getContext()).getString("last_tip_time", "0"))
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<MessageUnreadBean>() {
                    @Override
                    public void onSuccess(MessageUnreadBean response) {
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                int count = response == null ? 0
                                        : response.getuSystem() + response.getuTips() + response.getuInteractive();
                                if (isLogin && count > 0) {
                                    if (badge == null) {
                                        badge = new QBadgeView(target.getContext());
                                    }
                                    badge.bindTarget(target).setBadgeNumber(count);
                                } else if (badge != null) {
                                    badge.hide(false);
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void onMessageClick(View view) {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    RouterManager.navigate("/home/newMessage");
                } else {
                    RouterManager.toLogin(target.getContext(), 0);
                }
            }

            @Override
            public void onFailure(String result) {
                RouterManager.toLogin(target.getContext(), 0);
            }
        });
    }
}
