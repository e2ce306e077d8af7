/*
 * Supplies pre-built fragments and their section names to a pager, matching them by position. The
 * count comes from the section list, so setData must be called before the adapter is attached. The
 * fragment list needs at least as many entries as there are sections.
 */
package com.elledor.webtv.module_news.news.information.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

/**
 * @Description 选项卡Fragment的适配器
 */
public class InformationPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private List<SectionBean> sections;

    public InformationPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getSectionName();
    }

    public void setData(List<SectionBean> mSections) {
        sections = mSections;
    }
}
