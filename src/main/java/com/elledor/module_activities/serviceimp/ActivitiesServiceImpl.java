/*
 * Exposes this module's fragments to other modules through the ActivitiesService interface,
 * registered with the router at "/act/service". Each getter forwards its arguments unchanged to a
 * static factory on the fragment class and returns the result as a BaseFragment. init does
 * nothing.
 */
package com.elledor.module_activities.serviceimp;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_activities.act.ActivityTempFragment;
import com.elledor.module_activities.act.live.TeleVoteFragment;
import com.elledor.module_activities.act.player.list.PlayerListFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.ActivitiesService;

@Route(path = "/act/service")
public class ActivitiesServiceImpl implements ActivitiesService {

    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getActivityTempFragment(String title, boolean isMain, int labelId) {
        return ActivityTempFragment.newInstance(title, isMain, labelId);
    }

    @Override
    public BaseFragment getPlayerListFragment(int actId, Long typeId, Integer hasVote, Integer status, Integer pageSize, Integer showAllIntro, boolean hasImage) {
        // The boxed arguments are passed to newInstanceHideTop exactly as given, nulls included,
        // so any defaulting happens inside the fragment.
        return PlayerListFragment.newInstanceHideTop(actId, typeId, hasVote, status, pageSize, showAllIntro, hasImage);
    }

    @Override
    public BaseFragment getTeleVoteFragment(int actId, int status) {
        return TeleVoteFragment.newInstance(actId, status);
    }

}
