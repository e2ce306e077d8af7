/*
 * Route-provider contract for the activity module. Callers get the activity template, TV voting
 * and TV on-demand fragments by id, and each method takes a theme or a title-visibility flag.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;

/**
 * 活动 模块 路由服务
 */
public interface ActivitiesService extends IProvider {
    BaseFragment getActivityTempFragment(String columnId, boolean showTitle,int themeId);

    //电视投票
    BaseFragment getTeleVoteFragment(int teleVoteId,int themeId);

    //电视点播
    BaseFragment getPlayerListFragment(int playerId,Long columnId,Integer pageSize,Integer pageNo,Integer categoryId,Integer state,boolean showTitle);

}
