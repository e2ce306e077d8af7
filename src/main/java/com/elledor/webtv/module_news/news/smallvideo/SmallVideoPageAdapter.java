/*
 * Feeds a fixed list of fragments to a ViewPager, taking the page count and the tab titles from
 * the section list passed to setData.
 */
package com.elledor.webtv.module_news.news.smallvideo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SmallVideoPageAdapter extends FragmentPagerAdapter {

    private List<SmallVideoActivity.SectionsData> sections;
    private final List<Fragment> fragments;

    public SmallVideoPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // setData must be called before the pager asks for the count. fragments needs at least as
        // many entries as sections, because getItem indexes it with the same positions.
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getTitle();
    }

    public void setData(List<SmallVideoActivity.SectionsData> sections){
        this.sections=sections;
    }
}
