/*
 * Route-provider contract for the news module. Given a column id and, for most entries, a news or
 * column type, it builds the fragment for each list layout, from plain, special, government and
 * township lists to titled, multi-image and lottery pages. The column type is a String in some
 * methods and an int in others, so callers must pass the form each method declares.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 新闻 首页 模块路由服务
 */
public interface NewsService extends IProvider {
    //新闻首页
    BaseFragment getProgramFragment(String columnId, String newsType);

    /**
     * Same as the two-argument overload, plus a flag that controls whether the title bar is shown.
     */
    BaseFragment getProgramFragment(String columnId, String newsType, boolean showTitle);

    //普通新闻列表  代表新闻栏目
    BaseFragment getNewListFragment(String columnId);

    //专题列表
    BaseFragment getSpecialListFragment(String columnId, String newsType, boolean isSpecial);

    //政务列表
    BaseFragment getGovernmentListFragment(String columnId, String newsType);

    //生活服务列表
    BaseFragment getGoodLifeFragment();

    //乡镇列表
    BaseFragment getTownListFragment(String columnId, String columnType);

    //层级新闻首页
    BaseFragment getNanBuNewListFragment(String columnId, int columnType);

    //200-标题新加图文类型
    BaseFragment getTitleNewsFragment(String columnId, String newsType);

    //频道首页
    BaseFragment getSDColumnFragment(String columnId, int columnType);

    //新闻列表首页
    BaseFragment getJLNewsListFragment(int columnId);

    //多图新闻首页
    BaseFragment getJLMultiNewsFragment();

    //抽奖稿首页
    BaseFragment getLuckDrawHomeFragment(String columnId, String newsType, HomeActivityInterface homeActivityInterface);

    //乡镇Main首页
    BaseFragment getTown2ListMainFragment(String columnId);

    //乡镇Main三级联动
    BaseFragment getTown3ListFragment(String columnId, String columnType);
}
