/*
 * Supplies the practice home fragment to other modules through the PracticeService interface,
 * registered with ARouter at "/practice/service". Both overloads only forward to
 * PracticeNewHomeFragment factories, and the one without a HomeStyle uses the default-style
 * factory.
 */
package com.elledor.module_practice.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_practice.newhome.PracticeNewHomeFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.service.PracticeService;

@Route(path = "/practice/service")
public class PracticeServiceImpl implements PracticeService {

    /**
     * No setup is done here, so the getters need no earlier call to init.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getPracticeHomeFragment(String title, String orgId, boolean myOrg, boolean showBack) {
        return PracticeNewHomeFragment.newInstanceWithDefaultStyle(title,orgId,myOrg,showBack);
    }

    @Override
    public BaseFragment getPracticeHomeFragment(String title, String orgId, boolean myOrg, HomeStyle style, boolean showBack) {
        return PracticeNewHomeFragment.newInstance(title,orgId,myOrg,style,showBack);
    }
}
