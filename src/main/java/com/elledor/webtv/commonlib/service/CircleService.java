/*
 * Route-provider contract for the hotline module. It returns the home, party and chat fragments,
 * and it fetches the message summary asynchronously through CircleMessageCallBack.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.circle.CircleMessageBean;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 热线 首页 模块路由服务
 */
public interface CircleService extends IProvider {
    /**
     * Result listener for getCircleMessage; a failure carries no reason.
     */
    interface CircleMessageCallBack {
        void onSuccess(CircleMessageBean circleMessageBean);
        void onFailure();
    }
    //首页
    BaseFragment getCircleHomeFragment(String columnId, HomeActivityInterface homeActivityInterface);

    BaseFragment getPartyCircleFragment(String columnId);

    Fragment getChatMessageFragment();

    void getCircleMessage(CircleMessageCallBack callBack);
}
