package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.constant.HomeStyle;

/**
 * 实践中心模块
 */
public interface PracticeService extends IProvider {
    //默认新闻首页
    BaseFragment getPracticeHomeFragment(String columnName, String columnId, boolean showTitle, boolean isWriteS);
    //自定义首页
    BaseFragment getPracticeHomeFragment(String columnName, String columnId, boolean showTitle, HomeStyle homeStyle, boolean isWrite);

}
