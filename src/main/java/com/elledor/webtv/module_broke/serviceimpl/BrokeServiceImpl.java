/*
 * Implements BrokeService under the route path "/broke/service" so other modules can get scoop
 * fragments from it; each getter returns a new fragment from a static factory and keeps no state.
 */
package com.elledor.webtv.module_broke.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_broke.scoop.ScoopHomeFragment;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddPictureFragment;

@Route(path = "/broke/service")
public class BrokeServiceImpl implements BrokeService {
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getScoopHomeFragment(String scoopType, boolean isAtUser) {
        return ScoopHomeFragment.newInstanceWithBack(scoopType,isAtUser);
    }

    //发布爆料
    @Override
    public BaseFragment getScoopAddPictureFragment(String town, HomeActivityInterface activity, boolean isAtUser) {
        // Builds the publish fragment for the given town, tied to the host activity.
        return ScoopAddPictureFragment.newInstance(town,activity);
    }

    @Override
    public BaseFragment getFragment(boolean number,int scoopType) {
        // Both arguments go unchanged to the topic factory.
        return ScoopHomeFragment.newInstanceForTopic(number,scoopType);
    }
}
