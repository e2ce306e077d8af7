/*
 * Supplies the news module's fragments to other modules through the NewsService interface. It is
 * registered with ARouter so callers can obtain it by route path rather than by class. Each getter
 * builds a fresh fragment from that fragment's static factory, passes its arguments through
 * unchanged and keeps no state; init does nothing.
 */
package com.elledor.webtv.module_news.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_news.luckydraw.LuckDrawHomeFragment;
import com.elledor.webtv.module_news.news.column.ColumnNewsListFragment;
import com.elledor.webtv.module_news.news.goodlife.GoodLifeFragment;
import com.elledor.webtv.module_news.news.information.program.ProgramFragment;
import com.elledor.webtv.module_news.news.jlnews.list.JLNewsListFragment;
import com.elledor.webtv.module_news.news.jlnews.multi.JLMultiNewsFragment;
import com.elledor.webtv.module_news.news.nanbu.NanBuNewsFragment;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.elledor.webtv.module_news.news.titlenews.TitleNewsFragment;
import com.elledor.webtv.module_news.news.union.government.GovernmentListFragment;
import com.elledor.webtv.module_news.news.union.special.SpecialListFragment;
import com.elledor.webtv.module_news.news.union.town.Town3ListFragment;
import com.elledor.webtv.module_news.news.union.town.TownListFragment;
import com.elledor.webtv.module_news.news.union.town2.Town2ListMainFragment;

/**
 * The route path is the lookup key other modules use for this service, so changing it breaks their
 * lookups unless they change too.
 */
@Route(path = "/news/service")
public class NewsServiceImpl implements NewsService {
    @Override
    public BaseFragment getGoodLifeFragment() {
        // Returns a new instance on every call, so callers that need the same fragment must keep
        // their own reference.
        return GoodLifeFragment.newInstance();
    }


    @Override
    public BaseFragment getGovernmentListFragment(String infoId, String columnId) {
        return GovernmentListFragment.newInstance(infoId, columnId);
    }


    @Override
    public BaseFragment getJLMultiNewsFragment() {
        return JLMultiNewsFragment.newInstance();
    }

    @Override
    public BaseFragment getJLNewsListFragment(int columnId) {
        return JLNewsListFragment.newInstance(columnId);
    }


    @Override
    public BaseFragment getLuckDrawHomeFragment(String columnName, String column, HomeActivityInterface homeActivityInterface) {
        return LuckDrawHomeFragment.newInstance(columnName, column, homeActivityInterface);
    }


    /**
     * Despite the method name, the fragment built is NanBuNewsFragment, given the news type and
     * numeric id in the same order.
     */
    @Override
    public BaseFragment getNanBuNewListFragment(String newsType, int id) {
        return NanBuNewsFragment.newInstance(newsType, id);
    }


    @Override
    public BaseFragment getNewListFragment(String catalogId) {
        return NewListFragment.newInstance(catalogId);
    }


    /**
     * This overload uses the plain factory; the three-argument overload below also passes a
     * visibility flag through a different factory.
     */
    @Override
    public BaseFragment getProgramFragment(String catalogId, String roomId) {
        return ProgramFragment.newInstance(catalogId, roomId);
    }


    /**
     * Returns a column news list built by its style-taking factory, with the news id and an
     * integer index.
     */
    @Override
    public BaseFragment getSDColumnFragment(String newsId, int index) {
        return ColumnNewsListFragment.newInstanceWithStyle(newsId, index);
    }


    /**
     * The boolean is forwarded untouched as the list's isNewDown argument.
     */
    @Override
    public BaseFragment getSpecialListFragment(String infoId, String columnId, boolean isNewDown) {
        return SpecialListFragment.newInstance(infoId, columnId, isNewDown);
    }


    @Override
    public BaseFragment getTitleNewsFragment(String newsType, String title) {
        return TitleNewsFragment.newInstance(newsType, title);
    }


    @Override
    public BaseFragment getTown2ListMainFragment(String infoId) {
        return Town2ListMainFragment.newInstance(infoId);
    }


    @Override
    public BaseFragment getTown3ListFragment(String infoId, String columnId) {
        return Town3ListFragment.newInstance(infoId, columnId);
    }


    @Override
    public BaseFragment getTownListFragment(String infoId, String columnId) {
        return TownListFragment.newInstance(infoId, columnId);
    }


    /**
     * Takes the same catalog and room ids as the two-argument overload, plus isUserVisible, and
     * builds the fragment through newInstanceWithEnabled.
     */
    @Override
    public BaseFragment getProgramFragment(String catalogId, String roomId, boolean isUserVisible) {
        return ProgramFragment.newInstanceWithEnabled(catalogId, roomId, isUserVisible);
    }

    /**
     * The context passed at service initialization is unused, and no setup happens.
     */
    @Override
    public void init(Context context) {
    }
}
