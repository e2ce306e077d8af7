/*
 * Route-provider contract for the tip-off module. It hands out the main fragment, the home
 * fragment for a column, and a picture-upload fragment that reports back through
 * HomeActivityInterface.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

public interface BrokeService extends IProvider {
    BaseFragment getFragment(boolean showTitle,int themeId);

    //爆料首页
    BaseFragment getScoopHomeFragment(String columnId, boolean showTitle);

    //爆料上传图片
    BaseFragment getScoopAddPictureFragment(String columnId, HomeActivityInterface homeActivityInterface,boolean showTitle);


}
