package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;

/**
 * 直播 模块 路由服务
 */
public interface LiveService extends IProvider {

    //直播列表(无专业设备)
    BaseFragment getLiveListFragment(String columnId);
    //直播列表(新接口无专业设备)
    BaseFragment getNewLiveListFragment(String columnId, boolean showTitle);

    //直播列表
    BaseFragment getNewLiveListFragment();

    //直播间
    BaseFragment getNanBuLiveFragment();

    //直播间(旧版)
    BaseFragment getSanDuLiveFragment(String columnId);

    //多端控制直播间
    BaseFragment getMixLiveListFragment(String columnId,String columnTypes);

    //电视图文直播间
    BaseFragment getTeleTextFragment(String columnId);

}
